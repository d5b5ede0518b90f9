/*
 * Application subclass that starts the app's third-party SDKs, keeps a static reference to itself
 * for getContext(), and picks the onboarding setup from saved preferences. onCreate sets the
 * static reference first, initialises the in-house mobile SDK and Fabric before calling
 * super.onCreate(), then starts push, analytics, survey and crash tools and the account manager.
 * loadConfig() builds the OnboardingConfig used by onboardingNeedsShown(). It also listens to
 * BackgroundManager and passes each foreground or background change to Nielsen measurement when
 * that is enabled.
 */
package com.belravel.nrl.live.application;

import android.TMMobile;
import android.TMMobileSupportedApps;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.gu.toolargetool.TooLargeTool;
import com.medallia.digital.mobilesdk.MDExternalError;
import com.medallia.digital.mobilesdk.MDResultCallback;
import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.nielsen.app.sdk.AppLaunchMeasurementManager;
import com.onesignal.OneSignal;
import com.splunk.mint.Mint;
import com.symetia.nrl.R;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.onboarding.OnboardingConfig;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.onboarding.NRLOnboardingSettingsChecker;
import com.belravel.nrl.live.onboarding.OnboardingActivity;
import com.belravel.nrl.live.onesignal.OneSignalNotificationManager;
import com.belravel.nrl.live.util.Constants;
import com.belravel.nrl.live.util.VideoUtils;
import com.belravel.nrl.live.util.config.Config;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class NRLUniversalApplication extends BaseApplication implements BackgroundManager.Listener
{
    static {
        // Runs once when the class is initialised, before any instance's onCreate, so static
        // Config values are ready when onCreate reads Config.TEST_ENVIRONMENT.
        Config.loadStaticConfig();
    }

    /**
     * Returns null until onCreate has run. The field is read once into a local, so the null check
     * and the call use the same value.
     */
    public static Context getContext() {
        Application app = sApplication;
        return app == null ? null : app.getApplicationContext();
    }

    /**
     * Set in onCreate and never cleared afterwards.
     */
    private static Application sApplication = null;

    Constants constants;

    /**
     * loadConfig reads the stored authentication list from this file under PREFERENCE_AUTH_LIST.
     */
    String PREFERENCES_FILE_NAME = "Belravel account manager pref file name";
    String PREFERENCE_USER_PROFILE = "Belravel account manager pref user profile v2";
    String PREFERENCE_AUTH_LIST = "Belravel account manager pref authentication list";

    @Override
    public void onCreate() {
        // Assigned first so that getContext() works for any code called later in onCreate.
        sApplication = this;

        constants = new Constants();

        // Registers this object so that onBecameForeground and onBecameBackground are called.
        BackgroundManager.get(this).registerListener(this);

        // Get the app_version

        String app_version = null;

        try
        {
            app_version = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            DLog.e("Error getting package version", e);
            // On failure an empty string is passed instead, so tmInitConfig still gets a non-null
            // version.
            app_version = "";
        }

        TMMobile.tmInitConfig(getApplicationContext(),TMMobileSupportedApps.TM_NRL, app_version, true,Config.TEST_ENVIRONMENT, true);

        // Twitter Config

        TwitterAuthConfig authConfig = new TwitterAuthConfig(constants.getTwitterKey(), constants.getTwitterSecret());
        // Crashlytics and the Twitter kit are set up before super.onCreate().
        Fabric.with(new Fabric.Builder(this)
                        .debuggable(true)
                        .kits(new Crashlytics(), new Twitter(authConfig))
                        .build()
        );

        // Init

        super.onCreate();

        // Firebase for Push Notifications

        initFirebaseAppForPush(this);
        FirebaseManager.initialiseFirebase(this);

        // OneSignal initialisation

        Log.w("OneSignal", "OneSignal being initialized");
        // One OneSignalNotificationManager instance handles opened and received notifications and
        // also observes subscription changes.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(OneSignalNotificationManager.getInstance(this))
                .setNotificationReceivedHandler(OneSignalNotificationManager.getInstance(this))
                .filterOtherGCMReceivers(true)
                .init();
        OneSignal.addSubscriptionObserver(OneSignalNotificationManager.getInstance(this));

        // logs data size breakdown
        TooLargeTool.startLogging(this);

        // Init JodaTime
        JodaTimeAndroid.init(this);

        // Facebook Config
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Medallia Config
        initMedallia();

        // Check if device supports HEVC video
        VideoUtils.checkHEVC();

        //initialize Mint for Crash Reports
        initMint();

        //Yincam Account Manager
        BelravelAccountManager.initializeBelraVelAccount(this);


    }

    /**
     * Initializes the "BelraVel" Firebase app used for push notifications.
     *
     * @param context context used to read the Firebase settings from resources
     */
    private static void initFirebaseAppForPush(Context context) {
        FirebaseOptions opts = new FirebaseOptions.Builder()
                .setApplicationId(context.getResources().getString(R.string.firebase_app_id))
                .setApiKey(context.getResources().getString(R.string.firebase_api_key))
                .setDatabaseUrl(context.getResources().getString(R.string.firebase_db_url))
                .build();

        // The name "BelraVel" is the key for FirebaseApp.getInstance(); calling initializeApp again
        // with the same name throws IllegalStateException.
        FirebaseApp.initializeApp(context, opts, "BelraVel");
    }

    /**
     * Builds the context config, then calls OnboardingConfig.initFromConfigFile in one of three
     * ways. The choice depends on whether the subscription congrats flag is set and on the build,
     * age and permission values saved in VERSION_INFO.
     */
    @Override
    public void loadConfig()
    {
        Config.loadContextConfig(this);

        boolean authenticationIsAvailable = true;
        String authenticatioList = getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, MODE_PRIVATE).getString(PREFERENCE_AUTH_LIST, "");
        DLog.v("NRLUniversalApplication : SSO|YCAuth", "SSO|YCAuth:" + authenticatioList);
        // The empty-string default means a missing key is treated as no stored authentication.
        if(authenticatioList.equals("")){
            authenticationIsAvailable = false;
            DLog.v("NRLUniversalApplication : SSO|YCAuth", "Stored Profile data null");
        }

        SharedPreferences versionPrefs = getSharedPreferences("VERSION_INFO", MODE_PRIVATE);

        // "None" is the default that marks a value that was never saved.
        String buildVersion = versionPrefs.getString("BUILD_VERSION", "None");

        String permissionsSetting = versionPrefs.getString("PERMISSIONS_CHECK", "None");

        String ageSetting = versionPrefs.getString("AGE_CHECK", "None");

        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Home activity shared prefs subscription congrats screen shown", false))
        {
            // && binds tighter than ||, so the next test is (age saved and permissions saved) or
            // build differs. For example, if BUILD_VERSION was never saved, "None" differs from
            // the build string, so the test is true and buildChanged is true. If the build matches
            // and only AGE_CHECK is saved, the test is false and the else branch runs.
            boolean buildChanged = !buildVersion.equals("4.8.6");
            if(!ageSetting.equals("None") && !permissionsSetting.equals("None") || !buildVersion.equals("4.8.6"))
            {
                // Uses the "onboarding_existing" config and passes buildChanged, so a build change
                // reaches the onboarding setup.
                OnboardingConfig.initFromConfigFile(this, true, "onboarding_existing", new NRLOnboardingSettingsChecker(), null, true, true, buildChanged, authenticationIsAvailable);
            }
            else {
                OnboardingConfig.initFromConfigFile(this, true, null, new NRLOnboardingSettingsChecker(), null, true, false, false, authenticationIsAvailable);
            }

        }
        else {
            // Saves the current build string synchronously with commit(). Later launches that have
            // the congrats flag then compare against it.
            versionPrefs.edit().putString("BUILD_VERSION", "4.8.6").commit();
            OnboardingConfig.initFromConfigFile(this, true, null, new NRLOnboardingSettingsChecker(), null, true, false, false, authenticationIsAvailable);
        }

    }

    @Override
    public void onBecameForeground() 
    {
        // Nothing is reported while NielsenAnalyticsManager.NIELSEN_ENABLED is false.
        if(NielsenAnalyticsManager.NIELSEN_ENABLED)
        {
            DLog.v("NIELSEN", "Registering app in foreground.");
            AppLaunchMeasurementManager.appInForeground(getApplicationContext());
        }
    }

    @Override
    public void onBecameBackground() 
    {
        if(NielsenAnalyticsManager.NIELSEN_ENABLED)
        {
            DLog.v("NIELSEN", "Registering app in background.");
            AppLaunchMeasurementManager.appInBackground(getApplicationContext());
        }
    }

    @Override
    public boolean onboardingNeedsShown()
    {
        // Returns false when OnboardingConfig has no instance.
        return OnboardingConfig.getInstance() != null && OnboardingConfig.getInstance().hasOnBoardingPagesToShow();
    }

    @Override
    public Intent getOnboardingIntent(Context context)
    {
        return OnboardingActivity.createIntent(context);
    }

    private void initMedallia(){
        // Init completes in the callback. The environment parameter is set only on success, and a
        // failure is only logged.
        MedalliaDigital.init(this, getString(R.string.medallia_v2_token), new MDResultCallback()
        {
            @Override
            public void onSuccess() {
                Log.d("Medallia", "Init successful");
                //set environment param
                MedalliaDigital.setCustomParameter("environment", "prod");
            }

            @Override
            public void onError(MDExternalError mdExternalError)
            {
                Log.d("Medallia", "Init failed:" + mdExternalError.getMessage());
            }
        });
    }

    private void initMint(){
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        Mint.setApplicationEnvironment("Release");
    }

    /**
     * These overrides give the base class fixed answers for its feature switches. Only
     * useStandingsDivider returns true.
     */
    @Override
    public boolean hideHeadlineArea() {
        return false;
    }

    @Override
    public boolean hideTurnerVideos() {
        return false;
    }

    @Override
public boolean useStandingsDivider() {
    return true;
}

@Override
public boolean includeScheduelDownloadOnScheduleActivity() {
    return false;
}

@Override
public boolean includeScheduleDownloadOnCalendarActivity() {
    return false;
}

@Override
public boolean noTabsOnPlayerStatsPage() {
    return false;
}

}

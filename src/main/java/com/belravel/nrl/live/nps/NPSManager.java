/*
 * Decides when to show a survey popup and remembers the user's answers across launches in shared
 * preferences. init records the launch time, stores the first-launch date and flag, and on a
 * background thread fetches the config, registers a lifecycle listener instance and runs a first
 * check. Each resume stores the activity in a static field and reruns the check. The check gates
 * on loaded config, activity type, seconds on app and a random percentage, then on one of four day
 * timers. promptForSurvey waits on a thread before showing the popup; a pause interrupts it. An
 * accept or decline sets one timer flag and a reset date.
 */
package com.belravel.nrl.live.nps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.symetia.nrl.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.video.VelmenixPlayerActivity;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

@Deprecated
public class NPSManager implements YinzActivity.ActivityLifecycleExtension {

    // Shared preference keys
    static String DATE_OF_FIRST_LAUNCH = "NPS Manager Date of First Launch";
    /**
     * Millisecond timestamp of the last accept or decline; the accept and decline timers count
     * whole days from it.
     */
    static String DATE_OF_TIMER_RESET = "NPS Manager Date Of Timer Reset";
    /**
     * Set on the very first init and cleared by any answer; while set, the first prompt waits
     * daysBeforeFirstSurvey days from DATE_OF_FIRST_LAUNCH.
     */
    static String ON_FIRST_LAUNCH_TIMER = "NPS Manager On First Launch Timer";
    /**
     * Stored flags are found by this exact string, so editing it would lose values already saved
     * on devices.
     */
    static String ON_ACCEPT_TIMER = "NPS Manger On Accept Timer";
    /**
     * The two decline flags alternate on successive declines, so that the waiting period switches
     * between the first and second decline settings.
     */
    static String ON_FIRST_DECLINE = "NPS Manager On First Decline";
    static String ON_SECOND_DECLINE = "NPS Manager On Second Decline";

    static String SHARED_PREFERENCES_NAME = "NPS Manager Shared Preferences";

    // Global data
    private static long timeOfAppLaunch; // Set only in init

    /**
     * Stays null until the background fetch parses successfully; every check returns early while
     * it is null.
     */
    private static NPSData data;
    /**
     * The activity in the foreground: set on create and resume, cleared on pause, and read by the
     * prompt thread after its delay.
     */
    private static volatile Activity context;
    /**
     * Holds only the most recently started prompt thread, and pausing interrupts only that one.
     */
    private static Thread delayThread;

    /**
     * Initialises the NPS manager.
     * Contacts the server to load NPS settings.
     */
    public static void init(final Context context) {

        DLog.v("NPS", "In NPSManager init");

        // Note the time of app launch
        timeOfAppLaunch = new Date().getTime();

        // Create the networking thread (must not run in UI thread)
        new Thread() {
            @Override
            public void run() {

                // Do the network request and populate data object with JSON response
                Connection connection = ConnectionFactory.getConnectionNoParameters(context.getResources().getString(R.string.nps_url));
                // On an invalid response or a parse failure, data stays null and no listener is
                // registered, so no later resume runs a check.
                if(connection.dataValid) {
                    try {
                        DLog.v("NPS", new String(connection.data));
                        data = new NPSData(connection.data);
                        YinzUniversalActivity.registerLifecycleExtension(new NPSManager());
                    } catch (JSONException e) {
                        DLog.v("NPS", "JSON Exception loading NPS data");
                        e.printStackTrace();
                    }
                }

                // Runs on this background thread with the init Context, so the popup appears only
                // if an activity is stored in the static field when the delay ends.
                checkAndPromptForSurvey(context);

            }
        }.start();

        // Check for date of first launch and set one if there isn't one
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Only on the first run are these keys written, so later runs keep the original date.
        if(!prefs.contains(DATE_OF_FIRST_LAUNCH)) {
            prefs.edit().putLong(DATE_OF_FIRST_LAUNCH, new Date().getTime()).apply();
            prefs.edit().putBoolean(ON_FIRST_LAUNCH_TIMER, true).apply();
        }

    }

    /**
     * Shows the prompt if the timing requirements have been met.
     */
    private static void checkAndPromptForSurvey(Context context) {

        DLog.v("NPS", "In checkAndPromptForSurvey");

        // Return if the NPS config didn't load
        if(data == null) {
            DLog.v("NPS", "Data is null");
            return;
        }

        // Return if the video player or match centre is showing
        if (context instanceof VelmenixPlayerActivity || context instanceof GarreMexActivity){
            DLog.v("NPS", "Won't show survey during video playback");
            return;
        }

        // Do the time on app check
        long timeOnApp = TimeUnit.SECONDS.convert(new Date().getTime() - timeOfAppLaunch, TimeUnit.MILLISECONDS);
        DLog.v("NPS", "timeOnApp = " + timeOnApp);
        if(timeOnApp > data.invite.timeOnApp) {
            DLog.v("enough time spent on app");
            // Do the random check
            if (new Random(new Date().getTime()).nextInt(100) >= data.invite.viewPercentage)
                return;
        }else{
            return;
        }

        DLog.v("NPS", "Passed Random check");

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // If no first-launch date is stored, it defaults to now, which gives 0 days.
        Date firstLaunchDate = new Date(prefs.getLong(DATE_OF_FIRST_LAUNCH, new Date().getTime()));
        long msecsSinceFirstLaunch = new Date().getTime() - firstLaunchDate.getTime();
        // Truncates: 47 hours since first launch counts as 1 day.
        long daysSinceFirstLaunch = TimeUnit.DAYS.convert(msecsSinceFirstLaunch, TimeUnit.MILLISECONDS);
        DLog.v("NPS", "daysSinceLaunch = " + daysSinceFirstLaunch);

        // Check for first launch timer
        if(prefs.getBoolean(ON_FIRST_LAUNCH_TIMER, false) && daysSinceFirstLaunch >= data.invite.daysBeforeFirstSurvey) {
            promptForSurvey();
        }
        else {

            // A missing reset date defaults to now, giving 0 days, so no timer fires before the
            // first answer.
            Long dateOfTimerReset = prefs.getLong(DATE_OF_TIMER_RESET, new Date().getTime());
            long msecsSinceTimerReset = new Date().getTime() - dateOfTimerReset;
            long daysSinceTimerReset = TimeUnit.DAYS.convert(msecsSinceTimerReset, TimeUnit.MILLISECONDS);
            DLog.v("NPS", "daysSinceReset = " + daysSinceTimerReset);

            // Accept timer
            if(prefs.getBoolean(ON_ACCEPT_TIMER, false) && daysSinceTimerReset >= data.invite.excludeDaysAfterAccept) {
                DLog.v("NPS", "ON_ACCEPT_TIMER");
                promptForSurvey();
            }
            // Decline1 timer
            else if(prefs.getBoolean(ON_FIRST_DECLINE, false) && daysSinceTimerReset >= data.invite.excludeDaysAfterFirstDecline) {
                DLog.v("NPS", "ON_DECLINE1_TIMER");
                promptForSurvey();
            }
            // Decline2 timer
            else if(prefs.getBoolean(ON_SECOND_DECLINE, false) && daysSinceTimerReset >= data.invite.excludeDaysAfterSecondDecline) {
                DLog.v("NPS", "ON_DECLINE2_TIMER");
                promptForSurvey();
            }
        }

    }

    /**
     * Prompt for the survey by showing a popup. If the NPS button is pressed, a WebActivity is launched to open up the survey.
     * Sets the appropriate timers relating to acceptance and decline of the popup.
     */
    private static void promptForSurvey() {

        // Create a thread for the popup so that the clock can be started for the delay time before it
        final int delay = data.invite.secsAfterPageTrans;
        delayThread = new Thread() {
            @Override
            public void run() {

                try {
                    DLog.v("NPS", "Attempting to sleep prompt thread");
                    // Example: delay 5 sleeps 5000 ms; an interrupt from onActivityPaused lands in
                    // the catch and ends the thread without a popup.
                    sleep(delay * 1000);
                } catch (InterruptedException e) {
                    DLog.v("NPS", "Sleep thread interrupted");
                    e.printStackTrace();
                    return;
                }

                // Show the popup
                final Activity popupContext = context;
                if(popupContext != null) {

                    Popup.actionPopup(popupContext, "How was your visit today?", "Would you like to tell us so we can make your next visit even better?", new Runnable() {
                        @Override
                        public void run() {

                            // On Accept
                            SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                            // Accept clears every other flag, so afterwards only the accept timer
                            // runs, counted from the reset date written below.
                            prefs.edit().putBoolean(ON_FIRST_LAUNCH_TIMER, false).apply();
                            prefs.edit().putBoolean(ON_FIRST_DECLINE, false).apply();
                            prefs.edit().putBoolean(ON_SECOND_DECLINE, false).apply();
                            prefs.edit().putBoolean(ON_ACCEPT_TIMER, true).apply();
                            prefs.edit().putLong(DATE_OF_TIMER_RESET, new Date().getTime()).apply();

                            Intent intent = new Intent(context, WebActivity.class);

                            WebConfigOptions options = new WebConfigOptions();
                            // Parameters go straight after formUrl without encoding, so the prefix
                            // must already end where a query parameter can begin, e.g. "P" gives
                            // "PwebsiteId=S&formId=F&lang=L&param[appVersion]=V&param[TDIsubscriber]=yes&param[pageName]=N&param[appName]=A".
                            StringBuilder response = new StringBuilder(data.button.formUrl);
                            response.append("websiteId=" + data.button.siteCode + "&");
                            response.append("formId=" + data.button.buttonFormId + "&");
                            response.append("lang=" + data.button.lang + "&");
                            response.append("param[appVersion]=" + data.appVersion + "&");
                            response.append("param[TDIsubscriber]=");
                            if(data.TDIsubscriber)
                                response.append("yes");
                            else
                                response.append("no");
                            response.append("&");
                            response.append("param[pageName]=" + data.pageName + "&");
                            response.append("param[appName]=" + data.appName);
                            options.url = response.toString();
                            options.analyticsMajorRes = null;
                            options.analyticsMinorRes = null;
                            intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);

                            context.startActivity(intent);

                        }
                    }, "Yes", new Runnable() {
                        @Override
                        public void run() {

                            // On Decline.
                            // Alternate between the decline1 and decline2 timers, starting with decline1.
                            SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                            // Declines cycle none to first, first to second, second to first;
                            // three declines leave first, then second, then first set.
                            if(prefs.getBoolean(ON_FIRST_DECLINE, false)) {
                                prefs.edit().putBoolean(ON_FIRST_DECLINE, false).apply();
                                prefs.edit().putBoolean(ON_SECOND_DECLINE, true).apply();
                            }
                            else if(prefs.getBoolean(ON_SECOND_DECLINE, false)) {
                                prefs.edit().putBoolean(ON_FIRST_DECLINE, true).apply();
                                prefs.edit().putBoolean(ON_SECOND_DECLINE, false).apply();
                            }
                            else {
                                prefs.edit().putBoolean(ON_FIRST_DECLINE, true).apply();
                            }
                            // Clearing the accept and first-launch flags leaves the decline flag
                            // set above as the only one set.
                            prefs.edit().putBoolean(ON_ACCEPT_TIMER, false).apply();
                            prefs.edit().putBoolean(ON_FIRST_LAUNCH_TIMER, false).apply();
                            // Restarts the day count for whichever decline timer is now set.
                            prefs.edit().putLong(DATE_OF_TIMER_RESET, new Date().getTime()).apply();

                        }
                    }, "No thanks");

                }

            }
        };

        delayThread.start();

    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Stored so that a prompt whose delay is still running can show on this activity.
        context = activity;

    }

    @Override
    public void onActivityStarted(Activity activity) {


    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Set before the check so that the delayed popup targets the activity just resumed.
        context = activity;

        // Check if time is right to prompt for the survey
        checkAndPromptForSurvey(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {

        // Cancel any pending prompt
        if((delayThread != null) && (delayThread.isAlive()))
            delayThread.interrupt();

        context = null;

    }

    @Override
    public void onActivityStopped(Activity activity) {


    }

    /**
     * No state to release here; the stored activity was already cleared on pause.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {


    }

}

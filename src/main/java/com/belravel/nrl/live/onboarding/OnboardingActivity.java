/*
 * Runs a fixed sequence of onboarding pages, each shown as a fragment in the activity frame and
 * chosen by the page's action string from OnboardingConfig. onCreate restores the page index,
 * intro flag, customer and subscription state, then populateAfterGetSymetiaId shows the current
 * page, at once for a restored customer or after the TMMobile init stream emits. The onNext and
 * complete callbacks advance through nextPageOrFinish until the last page marks all pages viewed
 * and finishes the activity. A subscription sub-flow tracked in mSubscriptionState uses setState
 * to push state fragments and, for login and sign-up states, start an AppAuth authorization
 * request whose outcome reaches onActivityResult and onLoginDone. Store prices load once billing
 * setup finishes and are served through the price getters.
 */
package com.belravel.nrl.live.onboarding;

import android.TMMobile;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.onesignal.OneSignal;
import com.symetia.nrl.R;
import com.belravel.common.android.onboarding.OnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.billing.BillingHandler;
import com.belravel.nrl.live.billing.helpers.IabHelper;
import com.belravel.nrl.live.billing.helpers.IabResult;
import com.belravel.nrl.live.billing.helpers.SkuDetails;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.subscription.SubscriptionFlow;
import com.belravel.nrl.live.subscription.SubscriptionNavigation;
import com.belravel.nrl.live.subscription.SubscriptionState;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsLinkFragment;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.subscription.manager.SubscriptionManager;
import com.belravel.nrl.live.util.config.Config;

import java.util.Map;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnboardingActivity extends BillingActivity implements OnNextListener, BillingActivity.LoginListener, SubscriptionFlow {


    /**
     * onSaveInstanceState writes these four bundle keys and onCreate reads them back, so a
     * recreated activity resumes on the same page, customer and subscription state.
     */
    private static final String BUNDLE_CURRENT_PAGE = "CURRENT_STATE";
    public static final String BUNDLE_HAS_SHOWN_INTRO = "BUNDLE_HAS_SHOWN_INTRO";
    private static final String BUNDLE_SUBSCRIPTION_STATE = "BUNDLE_SUBSCRIPTION_STATE";
    private static final String BUNDLE_SYMETIA_CUSTOMER = "BUNDLE_SYMETIA_CUSTOMER";
    private static final String TAG = OnboardingActivity.class.getSimpleName();

    /**
     * Permission request code handled in onRequestPermissionsResult: its result sets OneSignal
     * location sharing and advances past a LOCATION_PERMISSION page.
     */
    public static final int ONBOARDING_LOCATION_REQUEST_CODE = 23;

    /**
     * The second permission code handled here; its result only calls Config.turnOffDialog and
     * never moves the page.
     */
    public static final int REQUEST_BACK_LOCATION = 3;

    private OnboardingConfig mOnboardingConfig;

    private MenuItem mSkipButton;

    /**
     * Zero-based index into the OnboardingConfig pages, moved forward by nextPageOrFinish and back
     * by onBackPressed.
     */
    private int mCurrentPageIndex;
    /**
     * Page at mCurrentPageIndex, set by populateViews and onBackPressed; it stays null until
     * populateViews first runs, yet onBackPressed and onRequestPermissionsResult dereference it.
     */
    private OnboardingPage mCurrentPage;

    /**
     * Set by launchIntroScreens and saved in the bundle, so recreating the activity does not start
     * the intro again.
     */
    private boolean hasShownIntro;



    /**
     * Defaults to false and is held for SubscriptionFlow callers through setOptOut and getOptOut.
     */
    private boolean mOptOut = false;

    /**
     * Set to true when a link-flow authorization intent starts; onBackPressed reads it once and
     * then clears it.
     */
    private boolean loginLinkPage;

    /**
     * Starts at LANDING; its name() is the fragment tag that setState and onActivityResult use to
     * find the fragment for the current state.
     */
    private SubscriptionState mSubscriptionState = SubscriptionState.LANDING;

    private SubscriptionManager mSubscriptionManager;

    private SubscriptionNavigation mSubscriptionNavigation;

    private SymetiaCustomer mSymetiaCustomer;


    /**
     * Holds the TMMobile init subscription; it is created only when no customer was restored, so
     * it can be null in onDestroy.
     */
    private CompositeSubscription mSymetiaSubscription;

    private EnvironmentSettingsActivity.Server server;

    /**
     * Formatted store prices from SkuDetails.getPrice; each stays null until the billing query
     * returns its SKU, and the getters return null until then.
     */
    private String annualSubPrice;
    private String monthlySubPrice;
    private String weeklySubPrice;

    /**
     * Taken from the static HomeActivity.config; setState replaces it with
     * Config.getSubscriptionConfig when its server base URL is null.
     */
    private SubscriptionConfig subscriptionConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.live_pass_activity);

        mSubscriptionManager = new SubscriptionManager(this);
        subscriptionConfig = HomeActivity.config;
        mSubscriptionNavigation = new SubscriptionNavigation(
                R.id.activity_frame,
                true,
                this,
                getSupportFragmentManager(),
                "Onboarding");

        // Missing keys fall back to page 0, intro not shown and LANDING; a null parcelable
        // customer makes populateAfterGetSymetiaId run the lookup again.
        if (savedInstance != null) {
            mCurrentPageIndex = savedInstance.getInt(BUNDLE_CURRENT_PAGE, 0);
            hasShownIntro = savedInstance.getBoolean(BUNDLE_HAS_SHOWN_INTRO, false);
            mSymetiaCustomer = savedInstance.getParcelable(BUNDLE_SYMETIA_CUSTOMER);
            mSubscriptionState = SubscriptionState.fromString(
                    savedInstance.getString(BUNDLE_SUBSCRIPTION_STATE, SubscriptionState.LANDING.name()));
        }

        // Onboarding offers no navigation drawer, so the inherited drawer stays locked closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Phones are locked to portrait; tablets keep following device rotation.
        if (!Config.isTABLET) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        //Launch intro
        if (!hasShownIntro && IntroScreensActivity.hasIntroScreensToShow(this)) {
            // The intro is a separate activity started on top while this one keeps setting up its
            // first page underneath.
            launchIntroScreens();
        }
        // This must be set before populateAfterGetSymetiaId, because a restored customer makes it
        // call populateViews at once, and that reads the config.
        mOnboardingConfig = OnboardingConfig.getInstance();

        // A fresh launch always starts at page 0; a restored index is kept.
        if (savedInstance == null) {
            mCurrentPageIndex = 0;
        }

        overlayToolbar();

        populateToolbar();

        // Shows the first page, either immediately for a restored customer or after the
        // asynchronous lookup.
        populateAfterGetSymetiaId();

        // Only registers a listener, so the price fields fill in later and may still be null when
        // the first page appears.
        setupSubscriptionPrices();

    }

    /**
     * Re-checks hasIntroScreensToShow because onBackPressed also calls this; the flag is set even
     * when nothing was started.
     */
    private void launchIntroScreens() {
        Log.d("Onboarding", "Launching Intro");

        if (IntroScreensActivity.hasIntroScreensToShow(this)) {
            startActivity(IntroScreensActivity.createIntent(this));
        }
        hasShownIntro = true;
    }

    private void setupSubscriptionPrices() {
        super.addOnIabSetupFinishedListener(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                // If billing setup fails, no query runs and all three prices stay null.
                if (result.isSuccess()) {
                    getSubscriptionPrices(new BillingHandler.OnSubscriptionQueryFinishedListener() {
                        @Override
                        public void onSubscriptionPriceQueryFinished(Map<String, SkuDetails> skuDetailsMap) {
                            // Each SKU is looked up separately; one absent from the map leaves
                            // that price at its earlier value, null at first.
                            SkuDetails weekly = skuDetailsMap.get(getWeeklySubscriptionSku());
                            SkuDetails annual = skuDetailsMap.get(getAnnualSubscriptionSku());
                            SkuDetails monthly = skuDetailsMap.get(getMonthlySubscriptionSku());

                            if (weekly != null) {
                                weeklySubPrice = weekly.getPrice();
                            }
                            if (annual != null) {
                                annualSubPrice = annual.getPrice();
                            }
                            if (monthly != null) {
                                monthlySubPrice = monthly.getPrice();
                            }
                        }
                    });
                }
            }
        });
    }

    private void populateAfterGetSymetiaId() {

        // The server name comes from private preferences with "PROD" as default; Server.valueOf
        // throws IllegalArgumentException if the stored string matches no constant.
        SharedPreferences settings = super.getSharedPreferences("Environment Settings Preferences Filename", Context.MODE_PRIVATE);
        server = EnvironmentSettingsActivity.Server.valueOf(
                settings.getString("Environment Settings Preference Server", "PROD"));

        // load if we have previously saved
        mSubscriptionManager.loadSubscription();

        //If from savedInstance, let's start
        if (mSymetiaCustomer != null) {
            // A customer restored from the bundle skips the lookup and redraws the page without
            // animation.
            populateViews(false);
        } else {
            // The spinner stays up until the stream completes and onCompleted hides it.
            showSubscriptionSpinner();

            mSymetiaSubscription = new CompositeSubscription();

            // isSymetia runs on an io thread, and the mapped result is delivered on the main
            // thread, where populateViews can touch fragments.
            mSymetiaSubscription.add(TMMobile.isInitFinished()
                    .map(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean isInit) {
                            int isSymetia = SymetiaCustomer.isSymetia();
                            return isSymetia == 1;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            hideSubscriptionSpinner();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup still creates a new customer and shows the page, so
                            // onboarding does not stall on the error.
                            mSymetiaCustomer = SymetiaCustomer.newCustomer();
                            populateViews(false);
                        }

                        @Override
                        public void onNext(Boolean isOriginalSub) {
                            // The emitted flag is not consulted here; each emission replaces the
                            // customer with a new one and redraws the current page.
                            mSymetiaCustomer = SymetiaCustomer.newCustomer();
                            populateViews(false);
                        }
                    }));
        }

    }

    /**
     * Empty hook that onCreate calls; a subclass can override it to fill the toolbar.
     */
    protected void populateToolbar() {
    }

    /**
     * These three overrides tell BillingActivity to show no action bar, lay the toolbar over the
     * content and hide the bottom tab bar.
     */
    @Override
    protected boolean disableActionBar() {
        return true;
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return true;
    }

    @Override
    protected boolean showBottomTabBar() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_CURRENT_PAGE, mCurrentPageIndex);
        outState.putBoolean(BUNDLE_HAS_SHOWN_INTRO, hasShownIntro);
        // The customer is stored as a Parcelable so that restoration skips the lookup in
        // populateAfterGetSymetiaId.
        outState.putParcelable(BUNDLE_SYMETIA_CUSTOMER, mSymetiaCustomer);
        outState.putString(BUNDLE_SUBSCRIPTION_STATE, mSubscriptionState.name());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
    }

    /**
     * Chooses the fragment from the page's action string, which is also its fragment tag.
     */
    protected void populateViews(boolean animate) {
        // For "AGE", if a fragment tagged "AGE" already exists, transition stays null and only the
        // tag reaches animateFragment. An unmatched action string also leaves transition null.
        mCurrentPage = mOnboardingConfig.getPage(mCurrentPageIndex);

        String tag = mCurrentPage.actionString;

        Fragment transition = null;

        switch (mCurrentPage.actionString) {
            case "PERMISSION":
                if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                    transition = PermissionFragment.newInstance();
                }
                break;
            case "SUBSCRIPTION":
                Log.d("AUTOSUBSCRIPTION", "check auto sub flag = [" + subscriptionConfig.getDisableAutoSportsPassOffer() + "]");
                // A SUBSCRIPTION page always builds a new fragment and starts the sub-flow at
                // NRL_BENEFITS_LINK, which onBackPressed then checks with supportsBackButton.
                mSubscriptionState = SubscriptionState.NRL_BENEFITS_LINK;
                transition = NrlBenefitsLinkFragment.newInstance(true);
                break;
            case "AGE":
                if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                    transition = AgeGateFragment.newInstance();
                }
                break;

            case "LOCATION_PERMISSION":
                if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                    transition = LocationPermissionFragment.newInstance();
                }
                break;

        }
        mSubscriptionNavigation.animateFragment(animate, transition, tag);

    }

    /**
     * Advances one page or ends onboarding: with 3 pages and index 2, the index becomes 3, 3 >= 3
     * holds, all pages are marked viewed and the activity finishes; with index 0 it becomes 1 and
     * page 1 is shown animated.
     */
    private void nextPageOrFinish() {
        mCurrentPageIndex++;
        DLog.v("onBoardingActivity", "mCurrentPageIndex : " + mCurrentPageIndex);
        if (mCurrentPageIndex >= mOnboardingConfig.getTotalNumberOfPages()) {
            mOnboardingConfig.markAllAsViewed(this);
            finish();
        } else {
            populateViews(true);
        }
    }

    @Override
    public void onBackPressed() {

        // super is never called, so back never closes the activity; at the first page it reopens
        // the intro instead.
        if (mCurrentPageIndex <= 0) {
            Log.w(TAG,
                    "Somehow managed to have the current page index be less than zero, showing the intro screens");
            launchIntroScreens();
        } else {
            // On the subscription page, the index moves back only if the current state allows back
            // and a back-stack entry was actually popped.
            if (OnboardingPage.PageActionType.SUBSCRIPTION.equals(mCurrentPage.action)) {
                if (mSubscriptionState.supportsBackButton()) {
                    if (getSupportFragmentManager().popBackStackImmediate()) {
                        mCurrentPageIndex--;
                        mCurrentPage = mOnboardingConfig.getPage(mCurrentPageIndex);
                        // After a link-flow login the index is forced to 2 and a second entry is
                        // popped; if nothing is left to pop, the intro opens and the index becomes
                        // 3.
                        if (loginLinkPage) {
                            mCurrentPageIndex = 2;
                            mCurrentPage = mOnboardingConfig.getPage(mCurrentPageIndex);
                            if (!getSupportFragmentManager().popBackStackImmediate()) {
                                launchIntroScreens();
                                mCurrentPageIndex++;
                            }
                        }
                        loginLinkPage = false;
                    }
                }
            } else {
                // Any other page steps back one; with an empty fragment back stack the intro is
                // shown instead of a previous fragment.
                mCurrentPageIndex--;
                mCurrentPage = mOnboardingConfig.getPage(mCurrentPageIndex);
                if (!getSupportFragmentManager().popBackStackImmediate()) {
                    launchIntroScreens();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // setState launches the authorization intent with RC_AUTH_LINK for link states and
        // RC_AUTH_PURCHASE for the others.
        if ((requestCode == RC_AUTH_LINK) || (requestCode == RC_AUTH_PURCHASE) || (requestCode == RC_AUTH_VOUCHER)) {
            AuthorizationException ex = AuthorizationException.fromIntent(data);
            // A non-null exception means the browser step failed or was cancelled; the fragment
            // tagged with the current state is removed and the back stack popped, returning to the
            // previous screen.
            if (ex != null) {
                Log.e(TAG, "failed to fetch response or user cancelled");
                if (getSupportFragmentManager().findFragmentByTag(mSubscriptionState.name()) != null) {
                    getSupportFragmentManager().beginTransaction().
                            remove(getSupportFragmentManager().findFragmentByTag(mSubscriptionState.name())).commit();
                    getSupportFragmentManager().popBackStack();
                }
            }
        }
        // Always forwarded to BillingActivity, including authorization results that had no
        // exception.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //Permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case ONBOARDING_LOCATION_REQUEST_CODE:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0) {
                    OneSignal.setLocationShared(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                } else {
                    OneSignal.setLocationShared(false);
                }
                // The page advances only while the location page is current, so a location result
                // on any other page does not skip it.
                if ("LOCATION_PERMISSION".equals(mCurrentPage.actionString)) {
                    nextPageOrFinish();
                }
                break;
            case REQUEST_BACK_LOCATION:
                Config.turnOffDialog();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location popup's static field would otherwise keep this destroyed activity.
        Config.turnOffDialog();

        if (mSymetiaSubscription != null) {
            // Stops the Symetia lookup so its callbacks cannot touch views after destroy.
            mSymetiaSubscription.unsubscribe();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Medallia interception is off while this activity is started and is turned back on when
        // it stops, before super.onStop.
        MedalliaDigital.disableIntercept();
    }


    @Override
    protected void onStop() {
        MedalliaDigital.enableIntercept();
        super.onStop();
    }

    /**
     * Plain explicit intent with no extras; the activity always begins at page 0 when launched
     * fresh.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }


    /// Callback Methods - OnboardingActivity
    @Override
    public void onNext() {
        // Called when the current page's fragment reports it is done.
        nextPageOrFinish();
    }

    //Subscription Callback Methods
    @Override
    public void onLoginSuccess(SubscriptionData data) {
        // setState shows the congratulations fragment only if it is not already added.
        setState(SubscriptionState.PURCHASE_CONGRATS);
    }

    @Override
    public void onLoginFailure(String errorCode, String message) {
        // The error code is compared as the string "100" and gets the timeout message; any other
        // code is shown in the generic message. A null errorCode throws here.
        if (errorCode.equals(Integer.toString(100))) {
            Popup.popup(this, "Error Logging In", "The network connection has timed out.  Please try again.");
        } else {
            Popup.popup(this, "Error Logging In", "There was a problem logging in.  Please try again.\nError code: " + errorCode);
        }
    }

    @Override
    public void setState(SubscriptionState state) {
        // Repeating the current state does nothing, so no duplicate fragment is pushed and no
        // second authorization starts.
        if (mSubscriptionState != state) {
            mSubscriptionState = state;
            //Show the fragment for the new state if it is not already added
            if (getSupportFragmentManager().findFragmentByTag(mSubscriptionState.name()) == null) {
                Fragment transition = mSubscriptionNavigation.createFragment(mSubscriptionState);
                mSubscriptionNavigation.animateFragment(true, transition, state.toString());
            }

            switch (state) {
                case NRL_LOGIN_LINK:
                case NRL_SIGN_UP_LINK:
                case NRL_LOGIN_PURCHASE:
                case NRL_SIGN_UP_PURCHASE:
                case NRL_LOGIN_VOUCHER:
                case NRL_SIGN_UP_VOUCHER:
                    // Falls back to Config.getSubscriptionConfig when the base URL is null, since
                    // Uri.parse below needs an issuer URL.
                    if (subscriptionConfig.getServerBaseUrl() == null) {
                        subscriptionConfig = Config.getSubscriptionConfig("");
                    }
                    // The issuer's discovery document is fetched asynchronously; on failure the
                    // callback only logs, so the state has changed but no browser step starts.
                    AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(subscriptionConfig.getServerBaseUrl()),
                            new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                                @Override
                                public void onFetchConfigurationCompleted(
                                        @Nullable AuthorizationServiceConfiguration serviceConfiguration,
                                        @Nullable AuthorizationException ex) {
                                    if (ex != null) {
                                        Log.e(TAG, "failed to fetch configuration");
                                        return;
                                    }
                                    if (serviceConfiguration != null) {
                                        // authState, request, authService and customTabsIntent are
                                        // inherited fields; this request is built with the
                                        // authorization code response type and the configured
                                        // client id and redirect URI.
                                        authState = new AuthState(serviceConfiguration);
                                        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                                                serviceConfiguration,
                                                subscriptionConfig.getClientId(),
                                                ResponseTypeValues.CODE,
                                                Uri.parse(subscriptionConfig.getRedirectUri()));
                                        // The three sign-up states add the extra "signup" scope;
                                        // the login states request only the base scopes.
                                        if (state == SubscriptionState.NRL_SIGN_UP_LINK || state == SubscriptionState.NRL_SIGN_UP_PURCHASE || state == SubscriptionState.NRL_SIGN_UP_VOUCHER) {
                                            request = builder.setScope("openid email profile offline_access signup")
                                                    .build();
                                        } else {
                                            request = builder.setScope("openid email profile offline_access")
                                                    .build();
                                        }
                                        Intent authIntent = authService.getAuthorizationRequestIntent(request, customTabsIntent);
                                        // Link states set loginLinkPage so onBackPressed knows a
                                        // login link happened; purchase and voucher states both
                                        // use RC_AUTH_PURCHASE.
                                        if (state == SubscriptionState.NRL_SIGN_UP_LINK || state == SubscriptionState.NRL_LOGIN_LINK) {
                                            loginLinkPage = true;
                                            startActivityForResult(authIntent, RC_AUTH_LINK);
                                        } else {
                                            startActivityForResult(authIntent, RC_AUTH_PURCHASE);
                                        }
                                    }
                                }
                            });
                    break;
            }
        }
    }

    @Override
    public SymetiaCustomer getCustomer() {
        // Null until the lookup in populateAfterGetSymetiaId delivers a customer, unless one was
        // restored or set through setSymetiaCustomer.
        return mSymetiaCustomer;
    }

    @Override
    public void showSubscriptionSpinner() {
        // Both spinner methods hand off to the post-variants of the base class rather than
        // changing views directly.
        postShowSubscriptionSpinner();
    }

    @Override
    public void hideSubscriptionSpinner() {
        postHideSubscriptionSpinner();
    }

    @Override
    public String getAnnualSubPrice() {
        return this.annualSubPrice;
    }


    @Override
    public String getMonthlySubPrice(){
        return this.monthlySubPrice;
    }

    @Override
    public String getWeeklySubPrice(){
        return this.weeklySubPrice;
    }

    @Override
    public void setSymetiaCustomer(SymetiaCustomer symetiaCustomer) {
        this.mSymetiaCustomer = symetiaCustomer;
    }


    @Override
    public void setOptOut(boolean optOut) {
        this.mOptOut = optOut;
    }

    @Override
    public boolean getOptOut() {
        return this.mOptOut;
    }

    @Override
    public void complete() {
        // Both complete variants advance to the next page or finish, the same as onNext.
        nextPageOrFinish();
    }

    @Override
    public void complete(SubscriptionData data) {
        nextPageOrFinish();
    }

    /**
     * RC_AUTH_LINK is the link flow and RC_AUTH_PURCHASE is the purchase or voucher flow, as set
     * in setState. Any other code is ignored.
     */
    @Override
    public void onLoginDone(int code) {
        // Both branches for RC_AUTH_LINK end in complete, so the onboarding page advances
        // whether or not the subscription is valid.
        if (code == RC_AUTH_LINK) {
            // subscriptionData is an inherited field that holds the login result; null or invalid
            // data takes the no-subscription branch.
            if (subscriptionData != null && subscriptionData.isValid()) {
                // The popup content is inflated into a full-size FrameLayout that the dialog uses
                // as its view; the continue button is found inside it.
                FrameLayout mapHolder = new FrameLayout(this);
                mapHolder.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // The dialog cannot be cancelled by back or by an outside touch, so only its
                // continue button can close it.
                @SuppressLint("RestrictedApi") AlertDialog dialog = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(mapHolder)
                        .create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getLayoutInflater().inflate(R.layout.nrl_open_id_login_success_popup, mapHolder);

                View continueButton = mapHolder.findViewById(R.id.continue_button);

                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        complete(subscriptionData);
                    }
                });

                dialog.dismiss();
                complete(subscriptionData);
            } else {
                // The no-subscription popup's continue button moves the flow to PURCHASE instead
                // of completing.
                FrameLayout mapHolder = new FrameLayout(this);
                mapHolder.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                @SuppressLint("RestrictedApi") AlertDialog dialog = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(mapHolder)
                        .create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getLayoutInflater().inflate(R.layout.nrl_open_id_login_no_subscription_popup, mapHolder);

                View continueButton = mapHolder.findViewById(R.id.continue_button);

                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        setState(SubscriptionState.PURCHASE);
                    }
                });

                dialog.dismiss();
                complete(subscriptionData);
            }
        } else if (code == RC_AUTH_PURCHASE) {
            // After a purchase login, valid data shows the success dialog, and the page advances
            // only when its continue button is tapped.
            if (subscriptionData != null && subscriptionData.isValid()) {
                FrameLayout mapHolder = new FrameLayout(this);
                mapHolder.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                @SuppressLint("RestrictedApi") AlertDialog dialog = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(mapHolder)
                        .create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getLayoutInflater().inflate(R.layout.nrl_open_id_login_success_popup, mapHolder);

                View continueButton = mapHolder.findViewById(R.id.continue_button);

                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        complete(subscriptionData);
                    }
                });
                dialog.show();
            } else {
                // Without a valid subscription the flow moves to PURCHASE, which pushes that
                // fragment if it is not already added.
                setState(SubscriptionState.PURCHASE);
            }
        }
    }
}

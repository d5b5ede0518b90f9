/*
 * Hosts the subscription flow (landing, auto-enroll offer, voucher, login, purchase and detail
 * screens) in one fragment frame. onCreate reads the intent extras and starts a billing price
 * query that fills a SKU-to-details map. Once TMMobile init finishes, it either asks the
 * subscription API for status (signed-in users) or goes straight to choosing the first fragment.
 * Fragments then drive the flow through the SubscriptionFlow callbacks. setState swaps fragments
 * through SubscriptionNavigation and, for the login and sign-up states, launches an OpenID
 * authorization intent with a request code. onLoginDone and onActivityResult branch on that code.
 * mSubscriptionState, whose name also serves as the fragment tag, is shared by most methods.
 */
package com.belravel.nrl.live.subscription;

import android.TMMobile;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.symetia.nrl.R;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.billing.BillingHandler;
import com.belravel.nrl.live.billing.helpers.IabHelper;
import com.belravel.nrl.live.billing.helpers.IabResult;
import com.belravel.nrl.live.billing.helpers.SkuDetails;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsVoucherFragment;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.subscription.http.model.AuthSubscription;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements LoginListener and SubscriptionFlow so its fragments can call back into it. Prices in
 * subscriptionDetails arrive asynchronously, so the price getters may return null until the
 * billing query has finished.
 */
public class SubscriptionV2Activity extends BillingActivity implements BillingActivity.LoginListener,SubscriptionFlow
{

    /**
     * When true, finishing the flow closes the activity instead of showing the detail screen, and
     * the navigation label becomes "Completed free-preview".
     */
    public static final String EXTRA_FROM_VIDEO = "Subscription Activity from video player";
    public static final String EXTRA_INITIAL_1P_STATE = "Subscription Activity initial state";
    /**
     * Only the presence of this extra matters; its value is never read, and any value turns on
     * voucher mode.
     */
    public static final String EXTRA_IS_VOUCHER = "Subscription Activity is voucher";
    /**
     * Read only when EXTRA_IS_VOUCHER is also present; otherwise voucherCode stays null.
     */
    public static final String EXTRA_VOUCHER_CODE = "Subscription Activity voucher code";

    public final static String TAG = SubscriptionV2Activity.class.getSimpleName();
    /**
     * Holds the startup Rx chain from onCreate so onDestroy can unsubscribe it.
     */
    private Subscription mSymetiaSubscriptionStart;
    /**
     * Released and nulled in onDestroy alongside the startup subscription.
     */
    private Subscription mSymetiaSubscription;

    /**
     * The current step in the flow. Its name() is the fragment tag that
     * populateSubscriptionFragment, setState and onActivityResult look up, and setState ignores a
     * request for the state already held.
     */
    private SubscriptionState mSubscriptionState = SubscriptionState.LANDING;
    private SubscriptionState mPreviousState = SubscriptionState.NRL_LOGIN_LINK;

    /**
     * Set only from the intent in onCreate. It picks the voucher branch when the first fragment is
     * chosen.
     */
    private boolean isVoucher = false;

    public static String SUBSCRIBE_CONFIG_FILE = "tdi_subscription_config_1";
    public static String LOGIN_CONFIG_FILE = "tdi_login_config_1";
    public static String PURCHASE_CONFIG_FILE = "tdi_purchase_config_1";

    private String voucherCode = null;

    /**
     * Keyed by SKU string and holding only the weekly, annual and monthly SKUs that the billing
     * query actually returned. A SKU that is absent makes its price getter return null.
     */
    private HashMap<String, SkuDetails> subscriptionDetails;

    /**
     * Reset to false each time the auto-enroll offer is shown; fragments read and write it through
     * setOptOut and getOptOut.
     */
    private boolean mOptOut = false;

    private boolean fromVideo = false;

    private LinearLayout dropdownFrame;
    private AuthSubscription mAuthSubscription;
    private SymetiaCustomer mSymetiaCustomer;
    /**
     * Builds the fragment for a state and animates it into R.id.activity_frame; setState and both
     * complete methods rely on it.
     */
    private SubscriptionNavigation subscriptionNaviation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_pass_activity);

        Intent i = getIntent();
        fromVideo = i.getBooleanExtra(EXTRA_FROM_VIDEO, false);

        // Label handed to SubscriptionNavigation that records where the flow was opened from:
        // "More menu" by default, or "Completed free-preview" when launched from the video player.
        String optionsForSubscription = "More menu";

        if(fromVideo) {
            optionsForSubscription = "Completed free-preview";
        }

        subscriptionNaviation = new SubscriptionNavigation(R.id.activity_frame,false, this, this.getSupportFragmentManager(), optionsForSubscription);
        // Locks the navigation drawer closed so it cannot be swiped open during the flow.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (TMAnalyticsManager.OMNITURE_ENABLED)
            TMAnalyticsManager.reportDigitalPassView();

        if (NielsenAnalyticsManager.NIELSEN_ENABLED)
            NielsenAnalyticsManager.reportDigitalPassView();


        // Overlays the toolbar and keeps only a left-arrow up indicator with an empty title.
        overlayToolbar();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_keyboard_arrow_left);
        getSupportActionBar().setTitle("");


        //check for voucher
        if (this.getIntent().hasExtra(EXTRA_IS_VOUCHER)) {
            isVoucher = true;
            // A voucher launch without a code still enters voucher mode, and the voucher fragment
            // then receives null.
            if (this.getIntent().hasExtra(EXTRA_VOUCHER_CODE))
                voucherCode = this.getIntent().getStringExtra(EXTRA_VOUCHER_CODE);
        }

        // Created before the billing listener is registered, so the async callback always has a
        // map to write into.
        subscriptionDetails = new HashMap<>();

        // Shown here and hidden by the signed-in path's subscriber when it completes or fails; the
        // signed-out path below does not call hideSubscriptionSpinner.
        showSubscriptionSpinner();
        // Runs once billing setup reports back. If setup fails, no prices are queried and all
        // three price getters keep returning null.
        super.addOnIabSetupFinishedListener(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    getSubscriptionPrices(new BillingHandler.OnSubscriptionQueryFinishedListener() {
                        @Override
                        public void onSubscriptionPriceQueryFinished(Map<String, SkuDetails> skuDetails) {
                            // Only the three known SKUs are copied out of the result. For example,
                            // if the query returns only the annual SKU, getMonthlySubPrice and
                            // getWeeklySubPrice stay null.
                            SkuDetails weekly = skuDetails.get(getWeeklySubscriptionSku());
                            SkuDetails annual = skuDetails.get(getAnnualSubscriptionSku());
                            SkuDetails monthly = skuDetails.get(getMonthlySubscriptionSku());
                            if (weekly != null) {
                                subscriptionDetails.put(getWeeklySubscriptionSku(), weekly);
                            }
                            if (annual != null) {
                                subscriptionDetails.put(getAnnualSubscriptionSku(), annual);
                            }
                            if (monthly != null) {
                                subscriptionDetails.put(getMonthlySubscriptionSku(), monthly);
                            }
                        }
                    });
                }
            }
        });


        // A signed-in user has their status checked before a screen is chosen; a signed-out user
        // goes straight to the first screen.
        if (BelravelAccountManager.isUserAuthenticated()) {
            // Waits for TMMobile init, then flatMaps each init emission into a subscription-status
            // call. That call runs on the io scheduler, and its results are delivered on the main
            // thread so fragment transactions are allowed.
            mSymetiaSubscriptionStart = TMMobile
                    .isInitFinished()
                    .flatMap(new Func1<Boolean, Observable<SubscriptionData>>() {
                        @Override
                        public Observable<SubscriptionData> call(Boolean init) {
                            return AuthenticationApi.getInstance().subscriptionStatus();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NrlSSOSubscriber<SubscriptionData>(this) {
                        @Override
                        public void onCompleted() {
                            hideSubscriptionSpinner();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed status call is treated like no subscription: the customer
                            // is reset to a fresh one and the normal first screen is chosen.
                            mSymetiaCustomer = SymetiaCustomer.newCustomer();
                            populateSubscriptionFragment();
                            hideSubscriptionSpinner();
                        }

                        @Override
                        public void onNext(SubscriptionData data) {
                            // A fresh customer is set on each emission. A valid subscription goes
                            // straight to the detail screen; otherwise the first screen is chosen
                            // by the voucher and auto-enroll rules.
                            mSymetiaCustomer = SymetiaCustomer.newCustomer();
                            if (data.isValid()) {
                                switchToDetailFragment(data);
                            } else {
                                populateSubscriptionFragment();
                            }
                        }
                    });
        }else {
            // Signed-out path: no status call. Whether init emits or errors, a fresh customer is
            // created and the first screen is chosen.
            mSymetiaSubscriptionStart = TMMobile
                    .isInitFinished()
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mSymetiaCustomer= SymetiaCustomer.newCustomer();
                            populateSubscriptionFragment();
                        }

                        @Override
                        public void onNext(Boolean init) {
                            mSymetiaCustomer= SymetiaCustomer.newCustomer();
                            populateSubscriptionFragment();
                        }
                    });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Medallia interception is turned off while this screen is visible and turned back on in
        // onStop.
        MedalliaDigital.disableIntercept();
    }

    @Override
    protected void onStop() {
        MedalliaDigital.enableIntercept();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom tab bar is hidden on every resume; showTabBar and hideTabBar toggle it
        // afterwards.
        tabBar.setVisibility(View.GONE);
        tabBarLayout.setVisibility(View.GONE);
    }

    /**
     * Reuses a fragment already tagged with the current state's name if there is one. Otherwise it
     * picks the first screen from voucher mode, account linking and the auto-enroll rules, records
     * an attempt for non-voucher launches, and replaces the frame contents.
     */
    private void populateSubscriptionFragment(){

        Fragment newFragment = getSupportFragmentManager().findFragmentByTag(mSubscriptionState.name());

        Log.d("AUTOSUBSCRIPTION","is Symetia = ["+SymetiaCustomer.isSymetia()+"], Uid = ["+ SymetiaCustomer.getSymetiaUid() +"], sub config ["+
        subscriptionConfig.getDisableAutoSportsPassOffer()+"], attempts ["+BelravelAccountManager.getAttemptsForAutoSportsPassSubscription()+"]");

        //initial state
        if(newFragment == null) {
            if(isVoucher) {
                // Voucher mode needs a signed-in user with a linked NRL account to redeem
                // directly. Anyone else is shown the NRL benefits voucher screen first.
                if (BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                    mSubscriptionState = SubscriptionState.VOUCHER;
                    newFragment = SubscriptionVoucherFragment.newInstance(voucherCode);
                }else{
                    mSubscriptionState = SubscriptionState.NRL_BENEFITS_VOUCHER;
                    newFragment = NrlBenefitsVoucherFragment.newInstance(false);
                }
            }else {
                // The auto-enroll offer needs all of these: the Symetia flag exactly 1, a
                // non-empty Symetia uid, the offer not disabled in config, no recorded attempts,
                // and no permanent decline.
                if(SymetiaCustomer.isSymetia() == 1 && !TextUtils.isEmpty(SymetiaCustomer.getSymetiaUid()) && !subscriptionConfig.getDisableAutoSportsPassOffer() && BelravelAccountManager.getAttemptsForAutoSportsPassSubscription() == 0 && !BelravelAccountManager.hasDeclinedAutoEnrollPermanent()) {
                    Log.d("AUTOSUBSCRIPTION","populateSubscriptionFragment() called");
                    // Clears any earlier opt-out so the offer screen starts from a not-opted-out
                    // state.
                    setOptOut(false);
                    mSubscriptionState = SubscriptionState.AUTO_ENROLL;
                    //Store that we made an attempt
                    BelravelAccountManager.updateAttemptsForAutoSportsPassSubscription( subscriptionConfig.getAutoSportsPassOfferStopGap());

                    newFragment = MVP2Fragment.newInstance(SymetiaCustomer.getSymetiaUid(),false);
                }else{
                    //Store that we made an attempt
                    BelravelAccountManager.updateAttemptsForAutoSportsPassSubscription(subscriptionConfig.getAutoSportsPassOfferStopGap());

                    mSubscriptionState = SubscriptionState.LANDING;
                    // The second argument is true whenever the Symetia flag is 1, even if another
                    // auto-enroll condition, such as an earlier attempt, kept the offer from
                    // showing.
                    newFragment = SubscriptionLandingFragment.newInstance(false,SymetiaCustomer.isSymetia() == 1);
                }
            }
        }

        // The replace is not added to the back stack, so pressing back cannot return to whatever
        // this transaction replaced.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.activity_frame, newFragment, mSubscriptionState.name());
        fragmentTransaction.commit();
    }

    /**
     * setState(DETAIL) can already add a navigation-built fragment tagged DETAIL. The replace that
     * follows then puts a detail fragment carrying the fetched data into the frame under the tag
     * "SubscriptionDetailFrag".
     */
    private void switchToDetailFragment(SubscriptionData data){
        Fragment newFragment = getSupportFragmentManager().findFragmentByTag("SubscriptionDetailFrag");
        setState(SubscriptionState.DETAIL);
        //initial state
        if( newFragment == null)
            newFragment = SubscriptionDetailFragment.newInstance(data);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.activity_frame, newFragment, "SubscriptionDetailFrag");
        fragmentTransaction.commit();

    }

    @Override
    public void onLoginSuccess(SubscriptionData subscriptionData) {
        // A successful login moves to PURCHASE_CONGRATS; the supplied subscription data is not
        // used here.
        setState(SubscriptionState.PURCHASE_CONGRATS);
    }

    @Override
    public void onLoginFailure(String errorCode, String errorMessage) {
        // Code "100" is reported as a network timeout. Every other code, including null, gets the
        // generic message with the code appended, so a null code shows as "null".
        if(errorCode != null && errorCode.equals(Integer.toString(100)))
            Popup.popup(this, "Error Logging In", "The network connection has timed out.  Please try again.");
        else
            Popup.popup(this, "Error Logging In", "There was a problem logging in.  Please try again.\nError code: "+errorCode);

    }

    @Override
    protected boolean disableActionBar() {
        return true;
    }

    @Override
    public int getAnalyticsMajorResource() {
        // Reports the account resource only when mAuthSubscription is set and valid; otherwise it
        // reports the subscribe resource.
        if(mAuthSubscription != null && mAuthSubscription.hasValidSubscription())
            return R.string.analytics_res_major_subscription_account;
        return R.string.analytics_res_major_subscribe;
    }

    @Override
    public void setState(SubscriptionState state) {
        // Asking for the current state does nothing: no fragment is rebuilt and no login is
        // relaunched.
        if (mSubscriptionState != state) {
            mSubscriptionState = state;
            // The navigation builds a fragment only if none is already tagged with the new state's
            // name, so returning to a state reuses its existing fragment.
            if(getSupportFragmentManager().findFragmentByTag(mSubscriptionState.name()) == null) {
                Fragment fragment = subscriptionNaviation.createFragment(mSubscriptionState);
                subscriptionNaviation.animateFragment(true, fragment,state.toString());
            }

            switch (state) {
                case NRL_LOGIN_LINK:
                case NRL_LOGIN_PURCHASE:
                case NRL_LOGIN_VOUCHER:
                case NRL_SIGN_UP_LINK:
                case NRL_SIGN_UP_PURCHASE:
                case NRL_SIGN_UP_VOUCHER:

                    // Only the six login and sign-up states go on to OpenID. They fetch the
                    // issuer's discovery configuration from the server base URL, and the callback
                    // then builds and launches the authorization request. Every other state only
                    // swaps fragments.
                    AuthorizationServiceConfiguration.fetchFromIssuer(
                            Uri.parse(subscriptionConfig.getServerBaseUrl()),
                            new AuthorizationServiceConfiguration.RetrieveConfigurationCallback(){

                                @Override
                                public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration, AuthorizationException ex) {

                                    // A failed discovery fetch is only logged. The fragment
                                    // already shown by setState stays up and no authorization
                                    // screen opens.
                                    if (ex != null) {
                                        Log.e(TAG, "failed to fetch configuration");
                                        return;
                                    }

                                    if(serviceConfiguration != null) {
                                        // A new AuthState is built from the fetched configuration,
                                        // replacing any earlier one.
                                        authState = new AuthState(serviceConfiguration);

                                            AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
                                                    serviceConfiguration, // the authorization service configuration
                                                    subscriptionConfig.getClientId(), // the client ID, typically pre-registered and static
                                                    ResponseTypeValues.CODE, // the response_type value: we want a code
                                                    Uri.parse(subscriptionConfig.getRedirectUri())); // the redirect URI to which the auth response is sent

                                           // The extra "signup" scope is added only for
                                           // NRL_SIGN_UP_LINK and NRL_SIGN_UP_PURCHASE;
                                           // NRL_SIGN_UP_VOUCHER is sent the same scopes as a
                                           // login.
                                           if(state == SubscriptionState.NRL_SIGN_UP_LINK || state == SubscriptionState.NRL_SIGN_UP_PURCHASE) {

                                               request = authRequestBuilder.setScope("openid email profile offline_access signup")
                                                       .build();
                                           }else{
                                               request = authRequestBuilder.setScope("openid email profile offline_access")
                                                       .build();
                                           }

                                            Intent authIntent = authService.getAuthorizationRequestIntent(request, customTabsIntent);

                                            // The request code records which flow started the
                                            // login: LINK states use RC_AUTH_LINK, VOUCHER states
                                            // use RC_AUTH_VOUCHER, and the remaining PURCHASE
                                            // states use RC_AUTH_PURCHASE. onLoginDone and
                                            // onActivityResult branch on these codes.
                                            if(state == SubscriptionState.NRL_SIGN_UP_LINK || state == SubscriptionState.NRL_LOGIN_LINK) {
                                                startActivityForResult(authIntent,RC_AUTH_LINK);
                                            }else if(state == SubscriptionState.NRL_SIGN_UP_VOUCHER || state == SubscriptionState.NRL_LOGIN_VOUCHER){
                                                startActivityForResult(authIntent,RC_AUTH_VOUCHER);
                                            }else{
                                                startActivityForResult(authIntent,RC_AUTH_PURCHASE);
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
        // May still be null until onCreate's init stream has emitted or failed, or until
        // setSymetiaCustomer is called.
        return mSymetiaCustomer;
    }

    @Override
    public void complete() {
        // Fetches subscription status again rather than trusting earlier data. A valid
        // subscription when not launched from video shows the detail screen; any other result, or
        // an error, finishes the activity.
        AuthenticationApi.getInstance()
                .subscriptionStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NrlSSOSubscriber<SubscriptionData>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(SubscriptionData data) {
                        if(data.isValid() && !fromVideo){
                            // setState(DETAIL) may add its own DETAIL fragment before this
                            // data-bearing one is animated in under the tag "DETAILS".
                            setState(SubscriptionState.DETAIL);
                            SubscriptionDetailFragment newFragment = SubscriptionDetailFragment.newInstance(data);
                            subscriptionNaviation.animateFragment(true, newFragment,"DETAILS");

                        }else{
                            finish();
                        }
                    }
                });
    }

    @Override
    public void complete(SubscriptionData subscriptionData) {
        // Uses the data the caller already holds, with no network round trip. A flow launched from
        // video just closes.
        if(fromVideo){
            finish();
        }else {
            setState(SubscriptionState.DETAIL);
            SubscriptionDetailFragment newFragment = SubscriptionDetailFragment.newInstance(subscriptionData);
            subscriptionNaviation.animateFragment(true, newFragment, "DETAILS");
        }

    }

    @Override
    public void showSubscriptionSpinner() {
        showLoadingSpinner();
    }

    @Override
    public void hideSubscriptionSpinner() {
        hideSpinner();
    }

    @Override
    public String getAnnualSubPrice() {
        // Null until the billing query has stored this SKU; callers must handle a missing price.
        if(subscriptionDetails.get(getAnnualSubscriptionSku()) != null)
            return subscriptionDetails.get(getAnnualSubscriptionSku()).getPrice();
        return null;
    }

    @Override
    public String getMonthlySubPrice() {
        if(subscriptionDetails.get(getMonthlySubscriptionSku()) != null)
            return subscriptionDetails.get(getMonthlySubscriptionSku()).getPrice();
        return null;
    }

    @Override
    public String getWeeklySubPrice() {
        if(subscriptionDetails.get(getWeeklySubscriptionSku()) != null)
            return subscriptionDetails.get(getWeeklySubscriptionSku()).getPrice();
        return null;
    }

    @Override
    public void setSymetiaCustomer(SymetiaCustomer symetiaCustomer) {
        // Replaces the fresh customer created in onCreate.
        mSymetiaCustomer = symetiaCustomer;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.help;
    }

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }

    @Override
    protected boolean showBottomTabBar() {
        return true;
    }

    @Override
    public void setFeatureTitle(String config_title) {

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing both chains stops late network callbacks from running fragment
        // transactions on a destroyed activity.
        super.onDestroy();

        if(mSymetiaSubscription != null){
            mSymetiaSubscription.unsubscribe();
            mSymetiaSubscription = null;
        }

        if(mSymetiaSubscriptionStart != null){
            mSymetiaSubscriptionStart.unsubscribe();
            mSymetiaSubscriptionStart = null;
        }

    }

    @Override
    public void onBackPressed() {
        // States that don't support back go straight to the default handling. For the others, the
        // back stack is popped first, and the default runs only if there was nothing to pop. For
        // example, an empty back stack closes the activity.
        if(!mSubscriptionState.supportsBackButton() || !getSupportFragmentManager().popBackStackImmediate())
            super.onBackPressed();
    }

    /**
     * Brings back the bars that onResume hides.
     */
    public void showTabBar(){
        tabBar.setVisibility(View.VISIBLE);
        tabBarLayout.setVisibility(View.VISIBLE);
    }

    public void hideTabBar(){
        tabBar.setVisibility(View.GONE);
        tabBarLayout.setVisibility(View.GONE);
    }

    /**
     * Records whether the user opted out of the auto enroll offer.
     */
    @Override
    public void setOptOut(boolean state){ mOptOut = state; }

    /**
     * Returns whatever setOptOut last stored; populateSubscriptionFragment resets it to false each
     * time the offer is shown.
     */
    @Override
    public boolean getOptOut(){ return mOptOut; }

    //if we are returning from login.
    @Override
    public void onLoginDone(int requestCode){
        // Request codes match the ones set in setState().
        if(requestCode == RC_AUTH_PURCHASE){
            // A purchase-triggered login that finds a valid subscription shows a success popup
            // whose continue button calls complete(subscriptionData). Without a valid
            // subscription, it moves on to the purchase screen.
            if(subscriptionData != null && subscriptionData.isValid()) {
                // A full-size FrameLayout is used as the dialog view so the popup layout can be
                // inflated straight into it.
                final FrameLayout view = new FrameLayout(this);
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                final AlertDialog alert = new AlertDialog.Builder(this)
                        .setView(view).create();
                alert.setCanceledOnTouchOutside(false);

                LayoutInflater factory = alert.getLayoutInflater();
                View popupView = factory.inflate(R.layout.nrl_open_id_login_success_popup, view);
                View continueButton = popupView.findViewById(R.id.continue_button);
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        complete(subscriptionData);
                    }
                });

                alert.show();
            }else{
                setState(SubscriptionState.PURCHASE);
            }
        }else if(requestCode == RC_AUTH_VOUCHER){
            // A voucher-triggered login always continues to voucher redemption, whatever the
            // subscription status.
            setState(SubscriptionState.VOUCHER);
        }else if(requestCode == RC_AUTH_LINK){
            //check if use has subscription, if so dismiss, otherwise go to purchase page
            if(subscriptionData != null && subscriptionData.isValid()) {
                final FrameLayout view = new FrameLayout(this);
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // setCancelable(false), together with no cancel on outside touches, leaves the
                // continue button as the only way out of this popup.
                final AlertDialog alert = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(view).create();
                alert.setCanceledOnTouchOutside(false);

                LayoutInflater factory = alert.getLayoutInflater();
                View popupView = factory.inflate(R.layout.nrl_open_id_login_success_popup, view);
                View continueButton = popupView.findViewById(R.id.continue_button);
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        complete(subscriptionData);
                    }
                });

                alert.show();

            }else{
                // A link-triggered login with no valid subscription shows the no-subscription
                // popup, and its continue button moves the flow to the purchase screen.
                final FrameLayout view = new FrameLayout(this);
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                final AlertDialog alert = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(view).create();
                alert.setCanceledOnTouchOutside(false);

                LayoutInflater factory = alert.getLayoutInflater();
                View popupView = factory.inflate(R.layout.nrl_open_id_login_no_subscription_popup, view);
                View continueButton = popupView.findViewById(R.id.continue_button);
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        setState(SubscriptionState.PURCHASE);
                    }
                });

                alert.show();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the three authorization request codes. If the response carries an
        // authorization error, including a user cancel, the fragment tagged with the current state
        // is removed and the back stack popped. super is still called for every request code,
        // including after an error.
        if (requestCode == RC_AUTH_PURCHASE || requestCode == RC_AUTH_LINK || requestCode == RC_AUTH_VOUCHER) {
            AuthorizationException ex = AuthorizationException.fromIntent(data);
            if (ex != null) {
                Log.e(TAG, "failed to fetch response or user cancelled");
                if(getSupportFragmentManager().findFragmentByTag(mSubscriptionState.name()) != null) {
                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(mSubscriptionState.name())).commit();
                    getSupportFragmentManager().popBackStack();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}

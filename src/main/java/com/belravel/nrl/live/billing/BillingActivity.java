/*
 * Runs in-app subscription purchase, restore and price lookup through an IabHelper, and an AppAuth
 * OpenID sign-in that links or authenticates an account and then loads profile data, as an
 * abstract base for subclasses. onCreate builds the subscription config, authorization service,
 * custom tab intent and subscription manager. onResume creates the IabHelper and starts its setup,
 * and completion is sent to listeners queued by addOnIabSetupFinishedListener. The purchase,
 * restore and price methods report problems through their listeners instead of throwing, and they
 * read iabSetupResult, which is only assigned in the setup callback, so they expect setup to have
 * finished. onActivityResult sends the three RC_AUTH codes through token exchange, success,
 * ssoSuccess and extractProfileData to onLoginDone, and hands every other code to the IabHelper.
 */
package com.belravel.nrl.live.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.billing.helpers.IabHelper;
import com.belravel.nrl.live.billing.helpers.IabResult;
import com.belravel.nrl.live.billing.helpers.Inventory;
import com.belravel.nrl.live.billing.helpers.Purchase;
import com.belravel.nrl.live.billing.helpers.SkuDetails;
import com.belravel.nrl.live.subscription.NrlSSOSubscriber;
import com.belravel.nrl.live.subscription.data.Entry;
import com.belravel.nrl.live.subscription.data.ProfileData;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.subscription.manager.GooglePlayAuthenticationManager;
import com.belravel.nrl.live.subscription.manager.SubscriptionManager;
import com.belravel.nrl.live.subscription.util.ValidationUtils;
import com.belravel.nrl.live.team.TeamHelper;
import com.belravel.nrl.live.util.config.Config;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BillingActivity extends YinzUniversalActivity implements BillingHandler {
    public static final int RC_AUTH_LINK = 11; // Request code for link current auth with auth from openId
    /**
     * The purchase and voucher codes are handled exactly like RC_AUTH_LINK in onActivityResult;
     * the code only travels through to onLoginDone so a subclass can tell which flow finished.
     */
    public static final int RC_AUTH_PURCHASE = 12;
    public static final int RC_AUTH_VOUCHER = 13;

    /**
     * Built from the runtime class, so log lines carry the concrete subclass name rather than
     * BillingActivity.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Request codes handed to launchSubscriptionPurchaseFlow, one per plan; they are mutable
     * instance fields, not constants, so a subclass can change them before launching a purchase.
     */
    public int WEEKLY_SUBSCRIPTION_CODE = 0;
    public int ANNUAL_SUBSCRIPTION_CODE = 1;
    public int MONTHLY_SUBSCRIPTION_CODE = 2;

    /**
     * Response codes used when this class builds its own IabResult for a listener;
     * BILLING_NO_GOOGLE_ACCOUNT (9) is the one sent when the account check fails.
     */
    public static final int BILLING_PURCHASE_OK = 0;
    public static final int BILLING_USER_CANCELLED = 1;
    public static final int BILLING_UNKNOWN_ERROR = 2;
    public static final int BILLING_SERVICE_UNAVAILABLE = 3;	
    public static final int BILLING_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_DEVELOPER_ERROR = 5;
    public static final int BILLING_ERROR = 6;
    public static final int BILLING_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_ITEM_NOT_OWNED = 8;
    public static final int BILLING_NO_GOOGLE_ACCOUNT  = 9;

    /**
     * Set true only by the setup callback and reset when the helper is disposed in onResume or
     * onDestroy; addOnIabSetupFinishedListener reads it to decide between calling a listener at
     * once or queuing it.
     */
    private boolean iabHelperSetupFinished = false;
    private IabHelper iabHelper;
    /**
     * Stays null until the setup callback runs; the purchase, restore and price methods call
     * isFailure on it, so they must not run before setup reports back.
     */
    private IabResult iabSetupResult;
    /**
     * Listeners registered before setup finished; the setup callback replays the stored result to
     * each one in registration order.
     */
    private List<IabHelper.OnIabSetupFinishedListener> iabListeners = new ArrayList<>();
    private SubscriptionManager mSubscriptionManager;
    public SubscriptionData subscriptionData;
    private CompositeSubscription mSubscriptions;
    /**
     * True once the profile's account creation time lies more than 48 hours in the past; it is
     * only written by extractProfileData.
     */
    private boolean is48Hrs;
    private boolean isVerified;
    /**
     * SHA-1 of the profile email as computed by ValidationUtils; left at its previous value when
     * hashing throws.
     */
    private String emailSha;
    public SubscriptionConfig subscriptionConfig;
    private boolean isOnboarding;
    private String url;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptionConfig = Config.getSubscriptionConfig("");
        mSubscriptions = new CompositeSubscription();
        // The authorization service must exist before any auth result arrives, because
        // onActivityResult uses it for the token exchange.
        authService = new AuthorizationService(this);
        // Custom tab with the title bar colour for the sign-in page.
        customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, com.symetia.nrl.R.color.titlebar_color)).build();
        mSubscriptionManager = new SubscriptionManager(this);
    }

    /**
     * Synchronized on the activity, the same monitor as the onResume block and the subscribe,
     * restore and price methods. A listener added after setup gets the stored result right away,
     * even when setup failed, so each caller sees the outcome exactly once.
     */
    protected synchronized void addOnIabSetupFinishedListener(IabHelper.OnIabSetupFinishedListener listener) {
        if (iabHelperSetupFinished)
            listener.onIabSetupFinished(iabSetupResult);
        else
            this.iabListeners.add(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Locking the activity keeps helper creation and disposal from interleaving with
        // addOnIabSetupFinishedListener and the synchronized purchase methods.
        synchronized (BillingActivity.this) {
            // Setup listeners with billing service
            if (!hasGoogleAccountSetup()) {
                // The helper is disposed only when its setup already finished; the flag is cleared
                // in any case so that a later resume with an account will build a new helper.
                if (iabHelper != null && iabHelperSetupFinished) {
                    DLog.v("No account found.  Disposing of iabHelper");
                    iabHelper.dispose();
                    iabHelper = null;
                }
                iabHelperSetupFinished = false;
            } else if (!iabHelperSetupFinished) {
                // The four key parts are concatenated in the order key1 to key4 and the whole
                // string is then reversed, so changing the order of the parts or of the operations
                // would change the key passed to the helper.
                iabHelper = new IabHelper(this, new StringBuilder(key1 + key2 + key3 + key4).reverse().toString());
                iabHelper.enableDebugLogging(false);
                iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public synchronized void onIabSetupFinished(IabResult result) {
                        DLog.v("IAB setup completed");

                        iabHelperSetupFinished = true;
                        iabSetupResult = result;

                        if (!result.isSuccess()) {
                            DLog.v("Problem setting up In-app Billing: " + result);
                        }

                        for (IabHelper.OnIabSetupFinishedListener listener : iabListeners) {
                            listener.onIabSetupFinished(result);
                        }
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Disposing and clearing the flag means a later resume would run setup again;
        // unsubscribing cancels the pending status and profile requests so their callbacks stop
        // after the activity is gone.
        super.onDestroy();
        if (iabHelper != null) iabHelper.dispose();
        iabHelper = null;
        iabHelperSetupFinished = false;
        mSubscriptions.unsubscribe();
    }

    /**
     * SKU ids come from string resources; the same values serve as purchase SKUs and as the keys
     * of the price map in getSubscriptionPrices.
     */
    protected String getWeeklySubscriptionSku() {
        return getString(com.symetia.nrl.R.string.billing_weekly_subscription_sku);
    }

    protected String getAnnualSubscriptionSku() {
        return getString(com.symetia.nrl.R.string.billing_annual_subscription_sku);
    }

    protected String getMonthlySubscriptionSku() {
        return getString(com.symetia.nrl.R.string.billing_monthly_subscription_sku);
    }

    /**
     * Checks run in a fixed order: the account check, then the stored setup result, then the
     * purchase flow. Each early exit calls the listener once with a null purchase, and an
     * IllegalStateException thrown by the helper is turned into a listener call as well rather
     * than escaping.
     */
    @Override
    public synchronized void subscribeWeekly(final IabHelper.OnIabPurchaseFinishedListener listener){
        if (!hasGoogleAccountSetup()) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_NO_GOOGLE_ACCOUNT, "No primary user account setup"), null);
            return;
        }

        else if (iabSetupResult.isFailure()) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_PURCHASE_OK, "IabHelper not setup"), null);
            return;
        }

        try {
            iabHelper.launchSubscriptionPurchaseFlow(this, getWeeklySubscriptionSku(), WEEKLY_SUBSCRIPTION_CODE, listener);
        } catch (IllegalStateException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_PURCHASE_OK, "IabHelper unavailable"), null);
        }
    }

    /**
     * Same check order and listener handling as subscribeWeekly, using the annual SKU and
     * ANNUAL_SUBSCRIPTION_CODE (1 by default).
     */
    @Override
    public synchronized void subscribeAnnual(final IabHelper.OnIabPurchaseFinishedListener listener){
        if (!hasGoogleAccountSetup()) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_NO_GOOGLE_ACCOUNT, "No primary user account setup"), null);
            return;
        }
        else if (iabSetupResult.isFailure()) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_PURCHASE_OK, "IabHelper not setup"), null);
            return;
        }

        try {
            iabHelper.launchSubscriptionPurchaseFlow(this, getAnnualSubscriptionSku(), ANNUAL_SUBSCRIPTION_CODE, listener);
        } catch (IllegalStateException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_PURCHASE_OK, "IabHelper unavailable"), null);
        }
    }

    /**
     * Same check order and listener handling as subscribeWeekly, using the monthly SKU and
     * MONTHLY_SUBSCRIPTION_CODE (2 by default).
     */
    @Override
    public synchronized void subscribeMonthly(final IabHelper.OnIabPurchaseFinishedListener listener){
        if (!hasGoogleAccountSetup()) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_NO_GOOGLE_ACCOUNT, "No primary user account setup"), null);
            return;
        }
        else if (iabSetupResult.isFailure()) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_PURCHASE_OK, "IabHelper not setup"), null);
            return;
        }

        try {
            iabHelper.launchSubscriptionPurchaseFlow(this, getMonthlySubscriptionSku(), MONTHLY_SUBSCRIPTION_CODE, listener);
        } catch (IllegalStateException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_PURCHASE_OK, "IabHelper unavailable"), null);
        }
    }

    @Override
    public synchronized void restoreSubscription(final GooglePlayAuthenticationManager.GooglePlayAuthenticationListener listener) {
        if (!hasGoogleAccountSetup()) {
            listener.onAuthenticationError("No Google Account", "No primary user account setup");
            return;
        }

        else if (iabSetupResult.isFailure()) {
            listener.onAuthenticationError("Billing to available", "IabHelper not setup");
            return;
        }

        // The list is final because the async callback reads it; its order decides the order of
        // the purchases passed on, so annual comes first and monthly last.
        final List<String> skus = new ArrayList<>();
        skus.add(getString(com.symetia.nrl.R.string.billing_annual_subscription_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_weekly_subscription_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_annual_subscription_2016_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_weekly_subscription_2016_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_weekly_subscription_2015_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_weekly_subscription_2014_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_model_annual_subscription_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_model_weekly_subscription_2015_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_model_weekly_subscription_2014_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_model_weekly_subscription_sku));
        skus.add(getString(com.symetia.nrl.R.string.billing_monthly_subscription_sku));

        try {
            iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    // A failed query stops here with a listener error, before any SKU lookup.
                    if (result.isFailure()) {
                        // handle error here
                        DLog.v("Error finding subscriptions. msg: " +  result.getMessage() + ", resp: " + result.getResponse());
                        listener.onAuthenticationError("No ", "Error finding subscriptions");
                        return;
                    }

                    List<Purchase> purchases = new ArrayList<>();
                    // Only SKUs present in the inventory are collected; for example, if just the
                    // weekly and monthly SKUs are owned, the list holds those two purchases in
                    // that order.
                    for (String sku : skus){
                        if (inventory.hasPurchase(sku)){
                            Purchase purchase = inventory.getPurchase(sku);
                            purchases.add(purchase);
                        }
                    }

                    // "NO_SUB" is the error code sent when none of the eleven SKUs is owned.
                    if (purchases.isEmpty()) {
                        DLog.v("No purchases found");
                        listener.onAuthenticationError("NO_SUB", "No subscriptions found.");
                        return;
                    }
                    GooglePlayAuthenticationManager.findValidSubscription(purchases, listener, BillingActivity.this);
                    return;
                    }
            });
        } catch (IllegalStateException e) {
            listener.onAuthenticationError(Integer.toString(BILLING_PURCHASE_OK), "No primary user account setup");
        }
    }

    @Deprecated
    public boolean hasGoogleAccountSetup(){
        return true;
    }

    @Override
    public synchronized void getSubscriptionPrices(final BillingHandler.OnSubscriptionQueryFinishedListener listener){
        // Check account setup
        if (!hasGoogleAccountSetup()) {
            DLog.v("Cannot check subscription prices because user has no primary account.");
            listener.onSubscriptionPriceQueryFinished(new HashMap<String, SkuDetails>());
            return;
        }

        else if (iabSetupResult.isFailure()) {
            listener.onSubscriptionPriceQueryFinished(new HashMap<String, SkuDetails>());
            return;
        }

        List<String> skus = new ArrayList<>();
        skus.add(getWeeklySubscriptionSku());
        skus.add(getAnnualSubscriptionSku());
        skus.add(getMonthlySubscriptionSku());

        try {
            // Passing true asks the helper to return product details for the three listed SKUs
            // together with the inventory.
            iabHelper.queryInventoryAsync(true, skus, new IabHelper.QueryInventoryFinishedListener() {
                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                    // Only a null inventory yields an empty map here; the query's result status is
                    // not checked, and whenever an inventory arrives the map has the weekly,
                    // annual and monthly SKU keys.
                    Map<String, SkuDetails> map = new HashMap<>();
                    if (inv != null) {
                        map.put(getWeeklySubscriptionSku(), inv.getSkuDetails(getWeeklySubscriptionSku()));
                        map.put(getAnnualSubscriptionSku(), inv.getSkuDetails(getAnnualSubscriptionSku()));
                        map.put(getMonthlySubscriptionSku(), inv.getSkuDetails(getMonthlySubscriptionSku()));
                    }
                    listener.onSubscriptionPriceQueryFinished(map);
                }
            });
        } catch (IllegalStateException e) {
            listener.onSubscriptionPriceQueryFinished(new HashMap<String, SkuDetails>());
        }
    }
    /**
     * Public so subclasses can start the authorization request with these objects.
     */
    public AuthorizationService authService;
    /**
     * Must be set before an RC_AUTH result comes back, because onActivityResult updates it
     * directly for both the authorization response and the token response.
     */
    public AuthState authState;
    public CustomTabsIntent customTabsIntent;

    public AuthorizationRequest request;

    /**
     * Hook for subclasses, empty by default; ssoSuccess calls it with the original request code
     * once profile data has been loaded.
     */
    public void onLoginDone(int requestCode) {}
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // All three auth codes follow the same path and return early, so an auth result never
        // reaches the IabHelper.
        if (requestCode == RC_AUTH_LINK || requestCode == RC_AUTH_PURCHASE || requestCode == RC_AUTH_VOUCHER){
            AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
            AuthorizationException ex = AuthorizationException.fromIntent(data);
            // The state is updated with both response and exception before branching, so it
            // records failures too.
            authState.update(resp, ex);
            if (ex != null) Log.e(TAG, "failed to fetch response");
            else if (resp != null){
                // Exchanges the authorization code for tokens. Only a response that carries a
                // refresh token counts as success; a response without one fails with the exception
                // or, when there is none, TokenRequestErrors.OTHER.
                authService.performTokenRequest(resp.createTokenExchangeRequest(), new AuthorizationService.TokenResponseCallback() {
                    @Override
                    public void onTokenRequestCompleted(TokenResponse resp, AuthorizationException ex) {
                        authState.update(resp, ex);
                        if (resp != null && resp.refreshToken != null) success(resp.refreshToken, requestCode);
                        else failure(ex != null ? ex : AuthorizationException.TokenRequestErrors.OTHER);
                    }
                });
            }
            return;
        }

        // Every other request code, including the subscription purchase codes, goes to the billing
        // helper when one exists.
        if (iabHelper != null) iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The refresh token is sent as NRL credentials with the configured client id: linked to the
     * current account if a user is already signed in, otherwise used to sign in. In both branches
     * the token is stored only after the account call succeeds, and only then does ssoSuccess
     * start loading subscription and profile data.
     */
    private void success(String r, final int requestCode) {
        final String code = r;
        Log.v("OpenId", "refresh token received");

        if (BelravelAccountManager.isUserAuthenticated()) {
            BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(final AccountRequestType requestType, final Object object) {
                    BelravelAccountManager.setNrlRefreshToken(code);
                    ssoSuccess(requestCode);
                }

                @Override
                public void onFailure(final AccountRequestType requestType, final int error, final SSOErrorResponse ssoErrorResponse) {
                    ssoFailure(error, ssoErrorResponse);
                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId()), true);
        } else {
            BelravelAccountManager.authenticateUser(AuthenticationType.NRL, new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(final AccountRequestType requestType, final Object object) {
                    BelravelAccountManager.setNrlRefreshToken(code);
                    ssoSuccess(requestCode);
                }

                @Override
                public void onFailure(final AccountRequestType requestType, final int error, final SSOErrorResponse ssoErrorResponse) {
                    ssoFailure(error, ssoErrorResponse);
                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId()));
        }
    }
    private void failure(AuthorizationException ex) {
        // Shows the exception type in the title and its error description as the message.
        Popup.popup(this, "Error: " + ex.type, ex.errorDescription);
    }
    /**
     * Posts the dialog to the UI thread, so it can be called from any thread. The server title
     * with the numeric error code and the server message are used only when both title and message
     * are non-empty; otherwise a generic error dialog is shown.
     */
    private void ssoFailure(final int error, final SSOErrorResponse ssoErrorResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ssoErrorResponse != null && !TextUtils.isEmpty(ssoErrorResponse.errorMessage) && !TextUtils.isEmpty(ssoErrorResponse.errorTitle)) {
                    new AlertDialog.Builder(BillingActivity.this)
                            .setTitle(ssoErrorResponse.errorTitle + ": " + error)
                            .setMessage(ssoErrorResponse.errorMessage)
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }
                else {
                    new AlertDialog.Builder(BillingActivity.this)
                            .setTitle("Error")
                            .setMessage("And error has occurred, please try again later")
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });

    }
    /**
     * Loads subscription status first, stores it on the activity, then chains into the profile
     * request, so a profile is only fetched after status succeeds. Work runs on the io scheduler
     * and results arrive on the main thread. Any error in either request finishes the activity
     * after the base subscriber has handled it. The subscription is kept in mSubscriptions so
     * onDestroy cancels it.
     */
    private void ssoSuccess(final int requestCode) {
        mSubscriptions.add(AuthenticationApi.getInstance().subscriptionStatus()
                .flatMap(new Func1<SubscriptionData, Observable<ProfileData>>() {
                    @Override
                    public Observable<ProfileData> call(SubscriptionData subscriptionData) {
                        BillingActivity.this.subscriptionData = subscriptionData;
                        return AuthenticationApi.getInstance().nrlProfileData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NrlSSOSubscriber<ProfileData>(this) {
                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(final ProfileData profileData) {
                        // Profile fields are stored before onLoginDone, so the subclass hook
                        // already sees the updated account values.
                        extractProfileData(profileData);
                        BillingActivity.this.onLoginDone(requestCode);
                    }
                }));
    }
    /**
     * Walks every profile entry and applies at most one branch per entry, chosen by its key;
     * unknown keys are ignored, and an entry whose value fails a branch's check is skipped.
     */
    private void extractProfileData(ProfileData profileData) {
        List<Entry> profileEntries = profileData.getEntry();

        for (Entry profileEntry : profileEntries) {
            if (profileEntry.getKey().equals("birth_date")){
                // Birth dates are read as yyyy-MM-dd. The user counts as over 18 only when the
                // birth date is strictly before the date and time exactly 18 years ago; for
                // example, a birth date 17 years ago is not before that cutoff, so the flag is set
                // false. A parse failure leaves the flag unchanged.
                SimpleDateFormat birthDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date birthDate = null;
                try {
                    birthDate = birthDateFormat.parse(profileEntry.getValue());
                    Calendar yearCal = Calendar.getInstance();
                    yearCal.add( Calendar.YEAR, -18 );
                    BelravelAccountManager.setIsOver18(birthDate.before(yearCal.getTime()));
                    yearCal.setTime(birthDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else if (profileEntry.getKey().equals("nrl_favorite_nrl_team") && TextUtils.isDigitsOnly(profileEntry.getValue())){
                // Only values made of digits reach this lookup. The first Team node in the
                // teams_2018 config whose Id equals the value becomes the favourite, passing its
                // Id, TriCode and Name; when no team matches, nothing is set.
                Node teamsConfig = ConfigLoader.retrieveConfig("teams_2018");
                for (Node team : teamsConfig.getChildrenWithName("Team")) {
                    if (team.getAttributeWithName("Id").equals(profileEntry.getValue())) {
                        TeamHelper helper = new TeamHelper(this, null);
                        Log.d("FAVTEAM", "onNext() called with: profileData = [" + profileEntry.getValue() + "]");
                        helper.setFavoriteTeam(team.getAttributeWithName("Id"), team.getAttributeWithName("TriCode"), team.getAttributeWithName("Name"));
                        break;
                    }
                }
            }else if (profileEntry.getKey().equals("email") && !TextUtils.isEmpty(profileEntry.getValue())){
                BelravelAccountManager.setUserEmail(profileEntry.getValue());
                try {
                    // The email is stored before hashing, so a hashing exception leaves the stored
                    // email in place and only emailSha unchanged.
                    emailSha = ValidationUtils.SHA1(profileEntry.getValue());
                } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                    // the hash stays unset
                }
            }else if (profileEntry.getKey().equals("first_name") && !TextUtils.isEmpty(profileEntry.getValue())){
                BelravelAccountManager.setFirstName(profileEntry.getValue());
            }else if (profileEntry.getKey().equals("last_name") && !TextUtils.isEmpty(profileEntry.getValue())){
                BelravelAccountManager.setLastName(profileEntry.getValue());
            }else if (profileEntry.getKey().equals("verified") && !TextUtils.isEmpty(profileEntry.getValue())) {
                // Any non-empty value other than true, compared without case, sets verified to
                // false.
                BelravelAccountManager.setNrlUserHasVerified(profileEntry.getValue().equalsIgnoreCase("true"));
            } else if (profileEntry.getKey().equals("timestamp_create") && !TextUtils.isEmpty(profileEntry.getValue())) {
                try {
                    // The creation time is parsed as ISO 8601 and compared with now minus 48
                    // hours. An account created 50 hours ago is before that cutoff, so is48Hrs
                    // becomes true; one created 10 hours ago gives false. A parse failure leaves
                    // the flag as it was.
                    Date signupDate = DateFormatter.parseIso8601(profileEntry.getValue());
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.HOUR, -48);
                    is48Hrs = signupDate.before(cal.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (profileEntry.getKey().equals("gender") && !TextUtils.isEmpty(profileEntry.getValue())) {
                BelravelAccountManager.setGender(profileEntry.getValue());
            } else if (profileEntry.getKey().equals("birth_year") && !TextUtils.isEmpty(profileEntry.getValue())) {
                BelravelAccountManager.setBirthYear(profileEntry.getValue());
            } else if (profileEntry.getKey().equals("nrl_id") && !TextUtils.isEmpty(profileEntry.getValue())) {
                BelravelAccountManager.setNrlId(profileEntry.getValue());
            } else if (profileEntry.getKey().equals("nrl_favorite_state_team") && !TextUtils.isEmpty(profileEntry.getValue())) {
                BelravelAccountManager.setStatefav(profileEntry.getValue());
            } else if (profileEntry.getKey().equals("nrl_favorite_national_team") && !TextUtils.isEmpty(profileEntry.getValue())) {
                BelravelAccountManager.setNationalfav(profileEntry.getValue());
            } else if (profileEntry.getKey().equals("first_name") && !TextUtils.isEmpty(profileEntry.getValue())) {
                BelravelAccountManager.setFirstName(profileEntry.getValue());
            } else if (profileEntry.getKey().equals("last_name") && !TextUtils.isEmpty(profileEntry.getValue())) {
                BelravelAccountManager.setLastName(profileEntry.getValue());
            }
        }

    }


    // Parts of the billing public key, joined and reversed before use
    private static String key1 = "BAQADIQ9XnVpvpMP7D6dXm76FTP6ySTnZAgc/RBvr9dphbHjxGPuEFD0bnRfXgB3wXyXmoJnLZTbHMBKCgSF5mAHKX";
    private static String key2 = "a1r0ahyCNeEpMqFctjLPbRaaVjHGSdM2LGPHe9e7+J0w+sd7y1mM3jh0AW7+aM3w/PgL1MwtOOilaEDU9/W3SBWUXa";
    private static String key3 = "tzm8k07iLxfIOFk5OVHCzAEWkXpMQLmOZbJ9YQRYpME92AEYFypZuSDeI/RxVKfrpZtByeHw77m2P4Mb8J1ZXopbJq";
    private static String key4 = "61n+Kf5kLsjJXd5Fx9x7/RZhn08xyyh8vseuvzzhp6X2Uro5IxJPQmLpJpHTHfzpUJysax6AYYHK4oAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";

    /**
     * Callback contract for a login outcome: success carries the subscription data, failure an
     * error and a description.
     */
    public interface LoginListener {
        void onLoginSuccess(SubscriptionData data);
        void onLoginFailure(String error, String description);
    }
}

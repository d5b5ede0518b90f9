/*
 * Shows the plan-choice screen of a subscription flow: a promo web view, three price buttons, a
 * restore button, a terms link, an optional second web view, and skip and VERIFY_SYMETIA buttons.
 * Prices and an onboarding flag arrive in the argument bundle that newInstance writes and onCreate
 * reads. The host activity is held from onAttach to onDetach as a SubscriptionFlow, and onClick
 * casts it to BillingActivity, so it must be both. A price button runs a Google Play purchase
 * through the activity and then checks it with GooglePlayAuthenticationManager; only a valid
 * server response leads to a success popup and onLoginSuccess. Restore skips the purchase and goes
 * straight to that check, while handlePurchaseError turns failed billing results into popups and
 * logs.
 */
package com.belravel.nrl.live.subscription;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.symetia.nrl.R;
import com.symetia.nrl.databinding.SubscriptionPurchaseFragmentBinding;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.billing.helpers.IabHelper;
import com.belravel.nrl.live.billing.helpers.IabResult;
import com.belravel.nrl.live.billing.helpers.Purchase;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.subscription.manager.GooglePlayAuthenticationManager;
import com.belravel.nrl.live.util.config.Config;

/**
 * A simple {@link Fragment} subclass.
 */
public class SubscriptionPurchaseFragment
        extends YinzFragment
{
    /**
     * Keys of the argument bundle; newInstance writes them and onCreate reads them, so both sides
     * must use these same constants.
     */
    public static final String ARG_WEEKLY_PRICE = "ARG_WEEKLY_PRICE";
    public static final String ARG_ANNUAL_PRICE = "ARG_ANNUAL_PRICE";
    public static final String ARG_MONTHLY_PRICE = "ARG_MONTHLY_PRICE";
    public static final String ARG_IS_ONBOARDING = "ARG_IS_ONBOARDING";


    /**
     * Host activity seen as the flow controller; set in onAttach and cleared in onDetach, so it is
     * null outside that window; onCreateView and the skip and VERIFY_SYMETIA buttons call into it.
     */
    private SubscriptionFlow mSubscriptionFlow;
    /**
     * Same host activity as a plain Context, used for the terms link colour and passed to purchase
     * verification; null after onDetach.
     */
    private Context mContext;
    private SubscriptionPurchaseFragmentBinding mBinding;
    /**
     * Loaded in onCreate under the key "Purchase"; onCreateView takes the promo HTML and the
     * optional second HTML page from it, so it must be set before the view is built.
     */
    private SubscriptionConfig mSubscriptionConfig;
    /**
     * Prices start empty, so a missing price still gives a button label of just "*" rather than
     * "null*".
     */
    private String weekyPrice = "";
    private String annualPrice = "";
    private String monthlyPrice = "";
    /**
     * Controls both whether the skip button shows and whether the VERIFY_SYMETIA button sends
     * tracking.
     */
    private boolean isOnboarding;

    /**
     * The framework recreates fragments through this constructor and then restores their
     * arguments, so all start-up values must come from the bundle and not from constructor
     * parameters.
     */
    public SubscriptionPurchaseFragment()
    {
        // Required empty public constructor
    }

    /**
     * Puts all four values into the argument bundle; a fragment made with the bare constructor has
     * null arguments, and onCreate would then throw when it reads them.
     */
    public static Fragment newInstance(String weeklyPrice, String annualPrice, String monthlyPrice, boolean isOnboarding)
    {
        SubscriptionPurchaseFragment fragment = new SubscriptionPurchaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WEEKLY_PRICE, weeklyPrice);
        args.putString(ARG_ANNUAL_PRICE, annualPrice);
        args.putString(ARG_MONTHLY_PRICE, monthlyPrice);
        args.putBoolean(ARG_IS_ONBOARDING, isOnboarding);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each getString falls back to an empty string when the key is absent or maps to null, and
        // the flag falls back to false.
        annualPrice = getArguments().getString(ARG_ANNUAL_PRICE, "");
        weekyPrice = getArguments().getString(ARG_WEEKLY_PRICE, "");
        monthlyPrice = getArguments().getString(ARG_MONTHLY_PRICE, "");
        isOnboarding = getArguments().getBoolean(ARG_IS_ONBOARDING, false);
        // Fetched here rather than in onCreateView so the config is ready before any view uses it.
        mSubscriptionConfig = Config.getSubscriptionConfig("Purchase");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates without attaching to the container (false), because the framework adds the
        // returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.subscription_purchase_fragment, container, false);
        mBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        // The asset-folder base URL lets relative links and images in the configured promo HTML
        // resolve against the app's bundled assets; the transparent background lets the layout
        // behind show through.
        mBinding.webView.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getPromoHtml(),
                                             "text/html; charset=utf-8", "UTF-8", null);
        mBinding.webView.setBackgroundColor(Color.TRANSPARENT);


        // These four buttons route to this fragment's onClick, which tells them apart by comparing
        // the clicked view with each binding field.
        mBinding.restoreButton.setOnClickListener(this);
        mBinding.subscriptionWeekly.setOnClickListener(this);
        mBinding.subscriptionYearly.setOnClickListener(this);
        mBinding.subscriptionMonthly.setOnClickListener(this);

        // Each button shows its price plus a trailing "*" in large text above the plan name in
        // small text; see getFancyString.
        mBinding.subscriptionWeekly
                .setText(getFancyString(getActivity(), weekyPrice + "*",  getString(R.string.weekly_pass)));
        mBinding.subscriptionMonthly
                .setText(getFancyString(getActivity(), monthlyPrice + "*",  getString(R.string.monthly_pass)));
        mBinding.subscriptionYearly
                .setText(getFancyString(getActivity(), annualPrice + "*",  getString(R.string.annual_pass)));

        // mSubscriptionFlow is already set here because onAttach runs before onCreateView.
        mSubscriptionFlow.hideSubscriptionSpinner();
        // INVISIBLE rather than GONE keeps the skip button's space in the layout outside
        // onboarding.
        mBinding.skipButton.setVisibility(isOnboarding ? View.VISIBLE : View.INVISIBLE);
        mBinding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ends the flow through the host without any purchase.
                mSubscriptionFlow.complete();
            }
        });

        // The span range 28 to 49 is fixed, so the nrl_terms string must be at least 49 characters
        // long in every locale or setSpan throws; the click span and the colour span cover the
        // same range.
        Spannable termsText = Spannable.Factory.getInstance().newSpannable(getString(R.string.nrl_terms));
        termsText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the URL from nrl_terms_link with an ACTION_VIEW intent and leaves the
                // choice of app to the system.
                String link = widget.getContext().getString(R.string.nrl_terms_link);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            }
        }, 28, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.team_primary)),
                28, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.nrlLivePassTerms.setText(termsText);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text is
        // shown but the link does nothing.
        mBinding.nrlLivePassTerms.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.symetiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking call is made only during onboarding, but the move to VERIFY_SYMETIA
                // always happens.
                if (isOnboarding) {
                    // Only the value 1 picks the first tracking state name; any other value picks
                    // the second.
                    if (SymetiaCustomer.isSymetia() == 1) {
                        TMMobile.tmTrackState("Registration:OB:Symetia:Confirm Symetia", null);
                    } else {
                        TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:Symetia mRegistration:OBile", null);
                    }
                }
                mSubscriptionFlow.setState(SubscriptionState.VERIFY_SYMETIA);
            }
        });

        // An empty terms HTML hides the separator and leaves the second web view unloaded, and
        // GONE also removes the separator's space; getTermsHtml must not return null here.
        if(mSubscriptionConfig.getPage().getTermsHtml().isEmpty()) {
            mBinding.orKayoSeparatorView.setVisibility(View.GONE);
        }
        else {
            mBinding.orKayoSeparatorView.setVisibility(View.VISIBLE);
            // Unlike the promo view, this web view gets an opaque white background taken from
            // resources.
            mBinding.kayoWebView.setBackgroundColor(mBinding.kayoWebView.getContext().getResources().getColor(R.color.white));
            mBinding.kayoWebView.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getTermsHtml(),
                    "text/html; charset=utf-8", "UTF-8", null);
        }

        return mBinding.getRoot();
    }

    /**
     * Returns "big\nsmall" with the big part at 26sp and the newline plus small part at 14sp. For
     * example "4.99*" and "Weekly" give "4.99*\nWeekly" (12 chars), with the 26sp span on [0,5)
     * and the 14sp span on [5,12).
     */
    private SpannableStringBuilder getFancyString( Context context, String bigString, String smallString)
    {
        final SpannableStringBuilder str = new SpannableStringBuilder( bigString + "\n" +smallString);
        // applyDimension turns sp into pixels for the current display and the cast truncates,
        // because AbsoluteSizeSpan's int constructor takes pixels.
        int textSize14 = ( int )TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, 14, context
                .getResources().getDisplayMetrics());
        AbsoluteSizeSpan SizeSpan14 = new AbsoluteSizeSpan(textSize14);

        int textSize26 = ( int )TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, 26, context
                .getResources().getDisplayMetrics());
        AbsoluteSizeSpan SizeSpan26 = new AbsoluteSizeSpan(textSize26);

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span from taking on its
        // size.
        str.setSpan(SizeSpan26, 0, bigString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(SizeSpan14, bigString.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // SubscriptionFlow.
        mSubscriptionFlow = (SubscriptionFlow) activity;
        mContext = activity; // To help us get the resource
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Clearing both references stops the fragment from holding the activity after detach;
        // anything that reads them later gets null.
        mSubscriptionFlow = null;
        mContext = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a fixed screen name to Firebase on every resume, so each return to this screen
        // counts again.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "/livepass/chooseplan");
        FirebaseManager.reportScreenView(bundle);
    }

    /**
     * Handles the restore button and the three plan buttons, then passes the click to the base
     * class; the early returns after a failed account check skip that base call.
     */
    @Override
    public void onClick(View v){

        // The host must be a BillingActivity. The three plan branches also require it to be
        // non-null; with a null activity none of them match and the click goes straight to the
        // base class.
        final BillingActivity activity = (BillingActivity) getActivity();

        if (v.equals(mBinding.restoreButton)){
            // Restore checks for a Google account, shows the spinner and asks the activity to look
            // up existing subscriptions; both callbacks hide the spinner before anything else.
            if (!activity.hasGoogleAccountSetup()){
                Popup.popup(activity, "Primary Account Not Found", "You must set up a primary user account to purchase items from the Google Play store.");
                return;
            } else {
                activity.postShowSubscriptionSpinner();
                activity.restoreSubscription(new GooglePlayAuthenticationManager.GooglePlayAuthenticationListener() {
                    @Override
                    public void onAuthenticationResponse(final SubscriptionData response)
                    {
                        activity.postHideSubscriptionSpinner();
                        DLog.v("subscription success? " + response.isValid());
                        // A valid restore always shows a success popup, but its OK action calls
                        // onLoginSuccess, through postOnUiThread, only if the activity implements
                        // LoginListener.
                        if (response.isValid()){
                            Popup.actionPopup(activity, "Success", "You have successfully restored your subscription", new Runnable() {
                                @Override
                                public void run() {
                                    postOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(activity instanceof BillingActivity.LoginListener){
                                                ((BillingActivity.LoginListener) activity).onLoginSuccess(response);
                                            }
                                        }
                                    });
                                }
                            }, "OK");
                        } else {
                            Popup.popup(activity, "Subscription Not Found", "There were no valid subscriptions associated with this Google Play account.");
                        }
                    }

                    @Override
                    public void onAuthenticationError(final String code, final String error)
                    {
                        activity.postHideSubscriptionSpinner();
                        // A restore error shows the same not-found message as an invalid response,
                        // so the user cannot tell the two cases apart.
                        Popup.popup(activity, "Subscription Not Found", "There were no valid subscriptions associated with this Google Play account.");
                    }
                });
            }
        } else if (v.equals(mBinding.subscriptionWeekly) && activity != null){
            // Every analytics call in these branches runs only when the TMAnalyticsManager flag is
            // on; the product view is reported before the account check, so it is sent even when
            // the purchase is refused.
            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                TMAnalyticsManager.reportProductView(";weekly subscription", BelravelAccountManager.isLivePassSubscriber());
            }

            if (!activity.hasGoogleAccountSetup()){
                Popup.popup(activity, "Primary Account Not Found", "You must set up a primary user account to purchase items from the Google Play store.");
                return;
            } else {
                // The activity runs the Google Play purchase and reports back through this
                // listener; success moves on to server verification, failure to
                // handlePurchaseError.
                activity.subscribeWeekly(new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, final Purchase purchase)
                    {

                        if(result.isSuccess()){
                            // The spinner covers server verification of the finished purchase;
                            // both outcomes of the listener below hide it again.
                            activity.postShowSubscriptionSpinner();
                            GooglePlayAuthenticationManager.GooglePlayAuthenticationListener listener = new GooglePlayAuthenticationManager.GooglePlayAuthenticationListener(){

                                @Override
                                public void onAuthenticationResponse(final SubscriptionData response)
                                {
                                    activity.postHideSubscriptionSpinner();
                                    // With a valid response, the success popup appears only when
                                    // the activity implements LoginListener; otherwise the spinner
                                    // is hidden and nothing more is shown. The popup and the later
                                    // onLoginSuccess both go through postOnUiThread.
                                    if (response.isValid()){
                                        if(activity instanceof BillingActivity.LoginListener){
                                            postOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Popup.actionPopup(activity, "Success", "You have successfully purchased your subscription", new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            postOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ((BillingActivity.LoginListener) activity).onLoginSuccess(response);
                                                                }
                                                            });
                                                        }
                                                    }, "OK");
                                                }
                                            });
                                        }
                                    } else {
                                        // An invalid response and a verification error both tell
                                        // the user to use restore, because the Google Play
                                        // purchase itself has already gone through.
                                        Popup.popup(activity, "Subscription Error", "Your subscription was completed with Google Play but there was an error contacting our server.  Please click the restore button to retrieve your subscription.");
                                    }
                                }

                                @Override
                                public void onAuthenticationError(String code, String errorMessage) {
                                    activity.postHideSubscriptionSpinner();
                                    Popup.popup(activity, "Subscription Error", "Your subscription was completed with Google Play but there was an error contacting our server.  Please click the restore button to retrieve your subscription.");
                                }
                            };

                            // Sends the purchase with the listener above for server verification;
                            // the mContext field is read when this purchase callback runs, not
                            // when the click happened.
                            GooglePlayAuthenticationManager.getSubscriptionInfo(purchase, listener, mContext);
                            // reportSubscribe fires as soon as verification starts, not after it
                            // succeeds, and carries the purchase's order id.
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportSubscribe(";weekly subscription", purchase.getOrderId());
                            }
                        } else {
                            // The error popup is shown first, then the analytics error report is
                            // sent with the result message.
                            handlePurchaseError(result, purchase);
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportSubscriptionError(";weekly subscription", result.getMessage());
                            }
                        }
                    }
                });
            }
        } else if (v.equals(mBinding.subscriptionYearly) && activity != null){
            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                TMAnalyticsManager.reportProductView(";annual subscription", BelravelAccountManager.isLivePassSubscriber());
            }

            if (!activity.hasGoogleAccountSetup()){
                Popup.popup(activity, "Primary Account Not Found", "You must set up a primary user account to purchase items from the Google Play store.");
                return;
            } else {
                activity.subscribeAnnual(new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, final Purchase purchase)
                    {
                        // Same steps as the weekly branch, using the annual product and its
                        // analytics label.
                        if(result.isSuccess()){
                            activity.postShowSubscriptionSpinner();
                            GooglePlayAuthenticationManager.GooglePlayAuthenticationListener listener = new GooglePlayAuthenticationManager.GooglePlayAuthenticationListener(){

                                @Override
                                public void onAuthenticationResponse(final SubscriptionData response)
                                {
                                    activity.postHideSubscriptionSpinner();
                                    if (response.isValid()){
                                        if(activity instanceof BillingActivity.LoginListener){
                                            postOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Popup.actionPopup(activity, "Success", "You have successfully purchased your subscription", new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            postOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ((BillingActivity.LoginListener) activity).onLoginSuccess(response);
                                                                }
                                                            });
                                                        }
                                                    }, "OK");
                                                }
                                            });
                                        }
                                    } else {
                                        Popup.popup(activity, "Subscription Error", "Your subscription was completed with Google Play but there was an error contacting our server.  Please click the restore button to retrieve your subscription.");
                                    }
                                }

                                @Override
                                public void onAuthenticationError(String code, String errorMessage) {
                                    activity.postHideSubscriptionSpinner();
                                    Popup.popup(activity, "Subscription Error", "Your subscription was completed with Google Play but there was an error contacting our server.  Please click the restore button to retrieve your subscription.");
                                }
                            };
                            GooglePlayAuthenticationManager.getSubscriptionInfo(purchase, listener, mContext);
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportSubscribe(";annual subscription", purchase.getOrderId());
                            }
                        } else {
                            handlePurchaseError(result, purchase);
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportSubscriptionError(";annual subscription", result.getMessage());
                            }
                        }
                    }
                });
            }
        }
        else if (v.equals(mBinding.subscriptionMonthly) && activity != null){
            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                TMAnalyticsManager.reportProductView(";monthly subscription", BelravelAccountManager.isLivePassSubscriber());
            }


            if (!activity.hasGoogleAccountSetup()){
                Popup.popup(activity, "Primary Account Not Found", "You must set up a primary user account to purchase items from the Google Play store.");
                return;
            } else {
                activity.subscribeMonthly(new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, final Purchase purchase)
                    {
                        // Same steps as the weekly branch, using the monthly product and its
                        // analytics label.
                        if(result.isSuccess()){
                            activity.postShowSubscriptionSpinner();
                            GooglePlayAuthenticationManager.GooglePlayAuthenticationListener listener = new GooglePlayAuthenticationManager.GooglePlayAuthenticationListener(){

                                @Override
                                public void onAuthenticationResponse(final SubscriptionData response)
                                {
                                    activity.postHideSubscriptionSpinner();
                                    if (response.isValid()){
                                        if(activity instanceof BillingActivity.LoginListener){
                                            postOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Popup.actionPopup(activity, "Success", "You have successfully purchased your subscription", new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            postOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ((BillingActivity.LoginListener) activity).onLoginSuccess(response);
                                                                }
                                                            });
                                                        }
                                                    }, "OK");
                                                }
                                            });
                                        }
                                    } else {
                                        Popup.popup(activity, "Subscription Error", "Your subscription was completed with Google Play but there was an error contacting our server.  Please click the restore button to retrieve your subscription.");
                                    }
                                }

                                @Override
                                public void onAuthenticationError(String code, String errorMessage) {
                                    activity.postHideSubscriptionSpinner();
                                    Popup.popup(activity, "Subscription Error", "Your subscription was completed with Google Play but there was an error contacting our server.  Please click the restore button to retrieve your subscription.");
                                }
                            };
                            GooglePlayAuthenticationManager.getSubscriptionInfo(purchase, listener,mContext);
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportSubscribe(";monthly subscription", purchase.getOrderId());
                            }
                        } else {
                            handlePurchaseError(result, purchase);
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportSubscriptionError(";monthly subscription", result.getMessage());
                            }
                        }
                    }
                });
            }
        }

        // The base class also receives the click, including clicks on views this method did not
        // match.
        super.onClick(v);
    }

    /**
     *
     * Displays proper error message after purchase attempt
     *
     * @param result	-IABResult from purchase attempt
     * @param p			-Purchase from purchase attempt
     *
     */
    private void handlePurchaseError(IabResult result, Purchase p){
        // Logs the raw result before the activity check, so a failure is recorded even when no
        // popup can be shown.
        DLog.v("Purchase failed: " + result.toString());
        FragmentActivity activity = getActivity();
        String json = "";
        // The purchase's original JSON is added to log lines only when both the purchase and its
        // JSON exist; otherwise the suffix stays empty.
        if (p != null && p.getOriginalJson() != null)
        {
            json = ", JSON: " + p.getOriginalJson();
        }

        if (activity == null)
        {
            DLog.v("Couldn't post error message because activity was null");
            return;
        }

        // Each response code picks a popup title and message; most also log the result message
        // with a label and the JSON suffix, codes 7 and 9 show only a popup, and codes 1 and -1005
        // show nothing.
        switch (result.getResponse())
        {
            case -1009:
                Popup.popup(activity, "Purchase Failed", "Error connecting to Google Play.  Please try again later.");
                DLog.v("IABHelper Subscriptions Not Available : " + result.getMessage() + json);
                break;

            case -1010:
                Popup.popup(activity, "Purchase Failed", "Error connecting to Google Play.  Please try again later.");
                DLog.v("IABHelper Invalid Consumption : " + result.getMessage() + json);
                break;

            case -1001:
            case 3:
                Popup.popup(activity, "Purchase Failed", "Error connecting to Google Play.  Please try again later.");
                DLog.v("IABHelper Remote exception: " + result.getMessage() + json);
                break;

            // Cancelled by the user, nothing to show
            case 1:
            case -1005:
                break;

            case -1004:
                Popup.popup(activity, "Purchase Failed", "Error connecting to Google Play.  Please try again later.");
                DLog.v("IABHelper send intent failed : " + result.getMessage() + json);
                break;

            case -1002:
                Popup.popup(activity, "Purchase Failed", "Unable to parse response from Google Play.  Please try again later.");
                DLog.v("IABHelper bad response : " + result.getMessage() + json);
                break;

            case 4:
                Popup.popup(activity, "Purchase Failed", "Item not available for purchase.");
                DLog.v("Billing Item Unavailable : " + result.getMessage() + json);
                break;

            case 7:
                Popup.popup(activity, "Purchase Cancelled", "You already own this item.");
                break;

            case 9:
                Popup.popup(activity, "No Google Account", "You must have a Google account on this device to access the Google Play Store");
                break;

            case -1007:
                Popup.popup(activity, "Purchase Failed", "Error connecting to Google Play.  Please try again later.");
                DLog.v("IABHelper Token Missing : " + result.getMessage() + json);
                break;

            case -1006:
                Popup.popup(activity, "Purchase Failed", "Error connecting to Google Play.  Please try again later.");
                DLog.v("IABHelper Token Missing : " + result.getMessage() + json);
                break;
            // Any code not listed gets a generic failure popup and a log line.
            default:
                Popup.popup(activity, "Purchase Failed", "Unknown error connecting to Google Play.");
                DLog.v("IABHelper unknown error : " + result.getMessage() + json);
                break;
        }
    }
}

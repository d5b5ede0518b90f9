/*
 * Lets a signed-in user redeem a voucher code for a subscription, and shows configured promo and
 * terms HTML above the input. A tap on the enter button checks the input and a saved one-hour
 * lockout, then posts the code as a JSON receipt. If that update succeeds, the code fetches the
 * subscription status and, after a success popup, hands valid data to the hosting
 * SubscriptionFlow. Each rejected update raises a counter kept in the "LoginTrack" preferences,
 * and every fifth rejection records the current time, which blocks submissions for an hour. The
 * host activity must implement SubscriptionFlow, and onCreate loads the config that onCreateView
 * later reads.
 */
package com.belravel.nrl.live.subscription;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.util.config.Config;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own click listener for the enter button and its own TextWatcher for the
 * voucher input, so these callbacks share its fields directly.
 */
public class SubscriptionVoucherFragment extends YinzFragment implements View.OnClickListener, TextWatcher {

    /**
     * Bundle key for a prefilled code; newInstance writes it only for a non-empty code, and
     * onCreate reads it only when it is present.
     */
    private static final String VOUCHER_CODE = "subscription voucher fragment voucher code";

    /**
     * Preference key for the lockout start, in epoch milliseconds as given by Date.getTime().
     */
    private String LAST_LONG_DATE_TIME = "lastLongDateTime";
    /**
     * Preference key for rejected attempts counted since the last lockout.
     */
    private String CURRENT_ATTEMPTS = "currentAttempts";
    /**
     * Lockout start in milliseconds; 0, the default when the key is absent, means no lockout is
     * recorded.
     */
    long dateTime;
    SharedPreferences pref;
    /**
     * One editor is reused for every write, and each change is followed by commit, which writes
     * synchronously.
     */
    SharedPreferences.Editor editor;
    private int inCorrectAttemptsCount = 0;
    /**
     * Lockout length: 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    long timeDifference = 60 * 60 * 1000;

    private SubscriptionConfig mSubscriptionConfig;

    private View enterButton;

    private SubscriptionFlow mSubscriptionFlow;

    private String voucherCode;

    private EditText voucherCodeInput;
    private TextView voucherIncorrectLabel;

    /**
     * Kept so that onDestroy can unsubscribe from a request that is still running.
     */
    private Subscription mSubscription;
    /**
     * Set in onAttach and cleared in onDetach; dialogs and the subscriber are built with it.
     */
    private Context mContext;

    /**
     * Null and empty codes are left out of the bundle, but the bundle itself is always set, so
     * onCreate can call getArguments without a null check.
     */
    public static SubscriptionVoucherFragment newInstance(String voucherCode) {
        SubscriptionVoucherFragment subscriptionVoucherFragment = new SubscriptionVoucherFragment();
        Bundle subscribeBundle = new Bundle();
        if (!TextUtils.isEmpty(voucherCode)) {
            subscribeBundle.putString(VOUCHER_CODE, voucherCode);
        }
        subscriptionVoucherFragment.setArguments(subscribeBundle);
        return subscriptionVoucherFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host controls the spinner and receives completion, so a host that does not implement
        // SubscriptionFlow fails here at attach time rather than on first use.
        if (context instanceof SubscriptionFlow) {
            mSubscriptionFlow = (SubscriptionFlow) context;
        } else {
            throw new RuntimeException("Activity must implement SubscriptionFlow");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscription_voucher_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the lockout state saved by earlier instances, so reopening the screen does not
        // reset the failure count or the one-hour block.
        pref = getActivity().getSharedPreferences("LoginTrack", Context.MODE_PRIVATE);
        editor = pref.edit();
        dateTime = pref.getLong(LAST_LONG_DATE_TIME, 0);
        inCorrectAttemptsCount = pref.getInt(CURRENT_ATTEMPTS, 0);
        DLog.v("checkDate","Values dateTime"+ dateTime+ " attempts "+inCorrectAttemptsCount);

        // This page config feeds the promo, terms and terms header HTML that onCreateView loads.
        mSubscriptionConfig = Config.getSubscriptionConfig("VoucherRedeem");
        if (getArguments().containsKey(VOUCHER_CODE)){
            voucherCode = getArguments().getString(VOUCHER_CODE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView may return null; in that case no views are looked up and the view
        // fields stay null.
        if (view != null){
            enterButton = view.findViewById(R.id.voucher_enter_button);
            enterButton.setOnClickListener(this);

            WebView webView = (WebView) view.findViewById(R.id.web_view);
            // Only the promo page drives the host spinner, which is shown when loading starts and
            // hidden when loading finishes.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mSubscriptionFlow.showSubscriptionSpinner();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mSubscriptionFlow.hideSubscriptionSpinner();
                }
            });
            webView.setBackgroundColor(Color.TRANSPARENT);
            // With the asset folder as the base URL, relative links in the configured HTML resolve
            // to files bundled in the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getPromoHtml(), "text/html; charset=utf-8", "UTF-8", null);
            webView.setBackgroundColor(Color.TRANSPARENT);

            WebView termsWebView = (WebView) view.findViewById(R.id.terms_web_view);
            termsWebView.setBackgroundColor(Color.TRANSPARENT);
            termsWebView.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getTermsHtml(),
                    "text/html; charset=utf-8", "UTF-8", null);
            termsWebView.setBackgroundColor(Color.TRANSPARENT);

            WebView termsHeaderWebView = (WebView) view.findViewById(R.id.terms_header_web_view);
            termsHeaderWebView.setBackgroundColor(Color.TRANSPARENT);
            // The terms header is optional; without it the view is still made visible, but stays
            // empty.
            if (mSubscriptionConfig != null && mSubscriptionConfig.getPage() != null && mSubscriptionConfig.getPage().getTermsHeaderHtml() != null) {
                termsHeaderWebView.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getTermsHeaderHtml(), "text/html; charset=utf-8", "UTF-8", null);
            }
            termsHeaderWebView.setBackgroundColor(Color.TRANSPARENT);
            termsHeaderWebView.setVisibility(View.VISIBLE);

            voucherCodeInput = (EditText) view.findViewById(R.id.voucher_input);
            // mutate gives this input its own drawable state, so the tint does not change other
            // views that share the same background. This is the neutral tint that onTextChanged
            // restores.
            voucherCodeInput.getBackground().mutate().setColorFilter(Color.parseColor("#bababa"), PorterDuff.Mode.SRC_ATOP);
            voucherCodeInput.addTextChangedListener(this);
            // Found before the code is filled in: setText calls onTextChanged, which hides it.
            voucherIncorrectLabel = (TextView) view.findViewById(R.id.voucher_incorrect_label);
            if (!TextUtils.isEmpty(voucherCode)) {
                voucherCodeInput.setText(voucherCode);
            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onClick(View v) {
        if (v == enterButton){
            // An empty input only gets an alert; no request is made and no attempt is counted.
            if (TextUtils.isEmpty(voucherCodeInput.getText())) {
                new AlertDialog.Builder(mContext)
                        .setMessage("Please enter a voucher code")
                        .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            } else {
                DLog.v("checkDate", "-- DateTime " + dateTime + " -- Attempts " + inCorrectAttemptsCount);
                // A lockout is pending only when a time is stored and the counter was reset with
                // it, as onError does after the fifth rejection. Example: locked at T, a tap at T
                // plus 20 minutes gives 1,200,000 ms, which is under 3,600,000, so the time-out
                // dialog shows. A tap at T plus 61 minutes gives 3,660,000, so the code is sent.
                if (dateTime != 0 && inCorrectAttemptsCount == 0) {
                    Date currentDate = new Date();
                    long givenDateTime = currentDate.getTime() - dateTime;
                    // if givenDateTime is less than TimeDifference don't allow user to call api.
                    if (givenDateTime < timeDifference) {
                        showTimeOutDialog();
                    } else {
                        // After the hour has passed, the lockout is cleared in memory and in
                        // preferences, and the code is submitted on this tap.
                        dateTime = 0;
                        inCorrectAttemptsCount = 0;
                        editor.remove(LAST_LONG_DATE_TIME);
                        editor.commit();
                        launchAnonymousSSOFlow(voucherCodeInput.getText().toString());
                    }
                }
                else{
                    launchAnonymousSSOFlow(voucherCodeInput.getText().toString());
                }
            }
        }
        // super.onClick runs for every click, after the voucher handling above.
        super.onClick(v);
    }

    private void launchAnonymousSSOFlow(String voucherCode) {
        // The spinner and the disabled button are reset by the subscriber callbacks in
        // onHaveAccountSuccess, or here at once when the user is not authenticated.
        mSubscriptionFlow.showSubscriptionSpinner();
        enterButton.setClickable(false);

        // Without an authenticated user nothing is sent and no attempt is counted; the spinner and
        // the button are restored at once.
        if (BelravelAccountManager.isUserAuthenticated()) {
            onHaveAccountSuccess(voucherCode);
        } else {
            mSubscriptionFlow.hideSubscriptionSpinner();
            enterButton.setClickable(true);
        }
    }

    private void onHaveAccountSuccess(String voucherCode) {
        // The update call emits a Boolean. True chains into the status request, while false throws
        // SubscriptionUpdateFailedException inside flatMap. RxJava delivers that exception to
        // onError, the only path that counts a wrong code. Network work runs on the io scheduler
        // and callbacks run on the main thread, so the callbacks may touch views.
        mSubscription = AuthenticationApi.getInstance().subscriptionUpdate(getVoucherJson(voucherCode))
                        .flatMap(new Func1<Boolean, Observable<SubscriptionData>>() {
                            @Override
                            public Observable<SubscriptionData> call(Boolean updated) {
                                if(updated) {
                                    return AuthenticationApi.getInstance().subscriptionStatus();
                                }
                                else{
                                    throw new SubscriptionUpdateFailedException();
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NrlSSOSubscriber<SubscriptionData>(mContext) {
                            @Override
                            public void onCompleted() {
                                // In RxJava, onCompleted and onError are exclusive. So the button
                                // and spinner are restored here on success, and in onError on
                                // any failure.
                                enterButton.setClickable(true);
                                mSubscriptionFlow.hideSubscriptionSpinner();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber's error handling runs first, before the
                                // fragment handles the failure.
                                super.onError(e);
                                // Only a rejected update counts as an incorrect code and turns on
                                // the error tint and label; other errors just restore the
                                // controls.
                                if (e instanceof SubscriptionUpdateFailedException) {
                                    inCorrectAttemptsCount++;
                                    DLog.v("checkDate", "Incorrect Attempts count " + inCorrectAttemptsCount);
                                    editor.putInt(CURRENT_ATTEMPTS, inCorrectAttemptsCount);
                                    editor.commit();
                                    mSubscriptionFlow.hideSubscriptionSpinner();
                                    // This error tint stays on the input's own mutated drawable
                                    // until the next edit, when onTextChanged clears it.
                                    voucherCodeInput.getBackground().mutate().setColorFilter(Color.parseColor("#d0021b"), PorterDuff.Mode.SRC_ATOP);
                                    voucherIncorrectLabel.setVisibility(View.VISIBLE);
                                    enterButton.setClickable(true);
                                } else {
                                    mSubscriptionFlow.hideSubscriptionSpinner();
                                    enterButton.setClickable(true);
                                }
                                // Show the restriction message for 1 hr after every 5 incorrect voucher codes
                                if (inCorrectAttemptsCount > 0 && inCorrectAttemptsCount % 5 == 0) {
                                    DLog.v("checkDate", "Came in % 5");
                                    Date currentDate = new Date();
                                    dateTime = currentDate.getTime();
                                    inCorrectAttemptsCount = 0;
                                    editor.putInt(CURRENT_ATTEMPTS, inCorrectAttemptsCount);
                                    editor.putLong(LAST_LONG_DATE_TIME, dateTime);
                                    editor.commit();
                                    showTimeOutDialog();
                                }
                            }

                            @Override
                            public void onNext(final SubscriptionData data) {
                                // Success needs both valid status data and an NRL account link;
                                // otherwise a generic error alert is shown, and this path does not
                                // count an attempt.
                                if (data.isValid() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                                    Log.d("VOUCHER_CHECK", "onNext() called with: data = [" + data.getStrings().getName() + "]");
                                    FrameLayout layout = new FrameLayout(getActivity());
                                    layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT));
                                    // The popup is built on a plain frame that the success layout
                                    // is inflated into, and tapping outside it does not close it.
                                    final AlertDialog dialog = new AlertDialog.Builder(layout.getContext()).setView(layout).create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    View popupView = dialog.getLayoutInflater().inflate(R.layout.voucher_success_popup, layout);
                                    View buttonLayout = popupView.findViewById(R.id.continue_button);
                                    buttonLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // The subscription data reaches the host only after
                                            // the user taps continue, not when the status arrives.
                                            mSubscriptionFlow.complete(data);
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    new AlertDialog.Builder(mContext)
                                            .setTitle("Error")
                                            .setMessage("There was an issue validating your voucher, please try again")
                                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                                }
                            }
                        });
    }

    /**
     * The request body puts the voucher code under NrlLive2018Voucher, next to the Service name,
     * and wraps both in ReceiptInfo. If any put throws JSONException, the partly filled inner
     * object is returned without the ReceiptInfo wrapper.
     */
    private JSONObject getVoucherJson(String voucherCode) {
        JSONObject base = new JSONObject();
        try {
            base.put("Service", "NRL_LIVE_2018_VOUCHER");

            JSONObject info = new JSONObject();
            JSONObject voucher = new JSONObject();
            voucher.put("VoucherCode", voucherCode);

            base.put("NrlLive2018Voucher", voucher);
            info.put("ReceiptInfo", base);
            return info;
        } catch (JSONException e) {
            return base;
        }
    }

    /**
     * Shown both when a tap falls within the lockout hour and right after the fifth rejection. It
     * reuses a login popup layout and replaces its header and message; tapping outside does not
     * close it, and the continue button dismisses it.
     */
    private void showTimeOutDialog() {
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(layout).create();
        dialog.setCanceledOnTouchOutside(false);
        // The layout is inflated straight into the frame that was set as the dialog's view.
        View view = dialog.getLayoutInflater().inflate(R.layout.nrl_open_id_login_success_popup_two, layout);
        TextView textView = (TextView) view.findViewById(R.id.pop_up_header_text);
        textView.setText("Error");
        TextView textMsg = (TextView) view.findViewById(R.id.pop_up_text_msg);
        textMsg.setText(R.string.voucher_incorrect_limit_exceed);
        View buttonLayout = view.findViewById(R.id.continue_button);
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so each return to this screen counts as a new screen view.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "/livepass/voucher");
        FirebaseManager.reportScreenView(bundle);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears the error state left by a rejected code; INVISIBLE hides the label but
        // keeps its space in the layout.
        voucherCodeInput.getBackground().mutate().setColorFilter(Color.parseColor("#bababa"), PorterDuff.Mode.SRC_ATOP);
        voucherIncorrectLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops callbacks that would otherwise touch this fragment's views after it
        // is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}

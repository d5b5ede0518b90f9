/*
 * Shows a subscription confirmation screen built from configured HTML. It either moves the hosting
 * subscription flow forward or, when the user declines an auto-enrolled pass, cancels that pass
 * over the network. The host activity is cast to SubscriptionFlow in onAttach, which also reads
 * the selected server; onCreate reads the arguments and page config, and onCreateView wires up the
 * two buttons. Declining runs an RxJava chain on the IO scheduler: fetch a client-credentials
 * OAuth token, DELETE the stored order, then POST a cancellation to the sign-on server, all
 * through mHttpClient and the same server choice. Results arrive on the main thread, where they
 * drive the account manager and the result dialogs, and onDestroy unsubscribes the chain.
 */
package com.belravel.nrl.live.subscription;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.subscription.model.OAuthToken;
import com.belravel.nrl.live.util.Constants;
import com.belravel.nrl.live.util.config.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SymetiaVerifiedFragment extends YinzFragment {

    /**
     * Argument keys read in onCreate; newInstance is the place that writes all four.
     */
    public static final String ARG_IS_OPTOUT = "ARG_IS_OPTOUT";
    public static final String ARG_IS_ONBOARDING = "ARG_IS_ONBOARDING";
    public static final String ARG_IS_AUTO_ENROLL = "ARG_IS_AUTO_ENROLL";
    private static final String ARG_SOURCE = "ARG_SOURCE";

    /**
     * Path and fixed query appended to the sign-on base URL in updateBackend.
     */
    private static final String SSO_CANCEL_ENDPOINT = "/subscription/cancel?application=NRL_LIVE";

    /**
     * Shared parser for the token response body in getOAuthToken.
     */
    private final Gson mGson = new Gson();
    private SubscriptionConfig mSubscriptionConfig;
    private SubscriptionFlow mSubscriptionFlow;
    /**
     * Handle on the running cancellation chain, kept so onDestroy can unsubscribe it; each confirm
     * press replaces it.
     */
    private Subscription mSubscription;
    /**
     * Assigned only when the user confirms cancellation, just before deleteSubscription runs; all
     * three network steps read this field.
     */
    private OkHttpClient mHttpClient;
    private boolean isAutoEnroll;
    private boolean optOut;
    private boolean isOnboarding;
    /**
     * Set in onAttach; every URL and credential choice compares it to PROD, and any other value
     * picks the test variant.
     */
    private EnvironmentSettingsActivity.Server server;
    private Constants constants;
    /**
     * onCreate replaces this with the ARG_SOURCE argument, which Bundle.getString returns as null
     * when the key is absent.
     */
    private String source = "";

    /**
     * Continue button: advances the flow, then logs a purchase event tagged with the source
     * argument.
     */
    private View.OnClickListener mOnClickContinue = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //there's still more to do in the total sign up flow if NRL account isn't linked
            if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL))
                mSubscriptionFlow.complete();
            else
                mSubscriptionFlow.setState(SubscriptionState.NRL_BENEFITS_LINK);
            // Runs after the flow state change, so it still needs the fragment attached for
            // getActivity.
            FacebookAppEventManager.logEVENT_NAME_PURCHASEDEvent(AppEventsLogger.newLogger(getActivity()), "Live Pass", source);
        }
    };

    /**
     * No-thanks button: opens a confirmation dialog whose yes button starts the cancellation and
     * whose no button only closes it.
     */
    private View.OnClickListener mOnClickNoThanks = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // Dialog content is hosted in a FrameLayout built from the activity context, and the
            // popup layout is inflated into it, so this needs an attached activity.
            final FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final AlertDialog alertDialog = new AlertDialog.Builder(frameLayout.getContext()).setView(frameLayout).create();
            // Outside touches do not dismiss the dialog, but the back key still can, because
            // setCancelable is left at its default here.
            alertDialog.setCanceledOnTouchOutside(false);

            LayoutInflater factory = alertDialog.getLayoutInflater();
            View popup_view = factory.inflate(R.layout.auto_subscription_confirm_cancellation_popup, frameLayout);

            (popup_view.findViewById(R.id.yes_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tracking state name depends on isOnboarding: OB during onboarding, MORE
                    // otherwise.
                    if (isOnboarding)
                        TMMobile.tmTrackState("Registration:OB:Symetia:Subscription Cancellation:No Thanks", null);
                    else
                        TMMobile.tmTrackState("Registration:MORE:Symetia:Subscription Cancellation:No Thanks", null);

                    alertDialog.dismiss();

                    // The decline is recorded permanently and in the flow before any network call
                    // runs, so both stay set even if the cancellation later fails.
                    BelravelAccountManager.setDeclinedAutoEnrollPermanent();
                    mSubscriptionFlow.setOptOut(true);

                    // A new client is built on each confirm, with 15-second connect, write and
                    // read timeouts that apply to each of the token, delete and backend calls.
                    mHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();

                    // The stored order id becomes the last path segment of the DELETE URL.
                    deleteSubscription(BelravelAccountManager.getOrderID());
                }
            });

            (popup_view.findViewById(R.id.no_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();

        }
    };

    /**
     * Tracks a failed cancellation and shows an error dialog whose continue button only closes it;
     * it does not change the flow state.
     */
    private void showErrorPopup() {

        if (isOnboarding) {
            TMMobile.tmTrackState("Registration:OB:Symetia:Subscription Cancellation:Failed", null);
        } else {
            TMMobile.tmTrackState("Registration:MORE:Symetia:Subscription Cancellation:Failed", null);
        }

        final FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final AlertDialog alertDialog = new AlertDialog.Builder(frameLayout.getContext()).setView(frameLayout).create();
        alertDialog.setCanceledOnTouchOutside(false);
        LayoutInflater factory = alertDialog.getLayoutInflater();
        View popup_view = factory.inflate(R.layout.auto_subscription_cancellation_error_popup, frameLayout);

        (popup_view.findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shown after a successful cancellation. setCancelable(false) plus no outside dismissal means
     * only the continue button closes it, so the flow always moves on.
     */
    private void showCancelledPopup() {

        final FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final AlertDialog alertDialog = new AlertDialog.Builder(frameLayout.getContext()).setView(frameLayout).setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        LayoutInflater factory = alertDialog.getLayoutInflater();
        View popup_view = factory.inflate(R.layout.auto_subscription_cancel_confirm_popup, frameLayout);

        (popup_view.findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completes the flow only when the user is both authenticated and NRL-linked;
                // otherwise it sends the flow to the skip state.
                if (BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL))
                    mSubscriptionFlow.complete();
                else
                    mSubscriptionFlow.setState(SubscriptionState.NRL_BENEFITS_SKIP);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Chains token fetch, order DELETE and backend POST. The first error at any step (an
     * IOException, a non-2xx status, a failed token call) skips the rest and lands in onError.
     */
    private void deleteSubscription(final String orderId) {

        mSubscription = getOAuthToken()
                .map(new Func1<OAuthToken, Request>() {
                    @Override
                    public Request call(OAuthToken oAuthToken) {
                        // URL is the order base for the chosen server plus "/" plus orderId; for
                        // example, orderId "A1" gives base + "/A1". The token from the previous
                        // step goes in as a Bearer header.
                        return new Request.Builder()
                                .url(getString(server.equals(EnvironmentSettingsActivity.Server.PROD) ? R.string.mis_server_order : R.string.mis_server_order_test) + "/" + orderId)
                                .delete()
                                .header("Authorization", "Bearer " + oAuthToken.getAccessToken())
                                .build();
                    }
                })
                .map(new Func1<Request, Response>() {
                    @Override
                    public Response call(Request request) {
                        Response response;
                        try {
                            // A blocking execute is acceptable because
                            // subscribeOn(Schedulers.io()) keeps the chain off the main thread;
                            // the IOException is rethrown unchecked so RxJava delivers it to
                            // onError.
                            response = mHttpClient.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new MVP2Exception();
                        }
                        return response;
                    }
                })
                .map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // Only the status is kept, and the response is closed so its connection is
                        // released before the next request.
                        boolean successful = response.isSuccessful();
                        response.close();
                        return successful;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {

                        // A non-2xx DELETE becomes an error; otherwise the POST's own success flag
                        // becomes the single value that onNext receives.
                        if (!aBoolean)
                            throw new MVP2Exception();
                        // The product was set in onCreateView when the user was authenticated.
                        return updateBackend(BelravelAccountManager.getSubscriptionProduct());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Covers every thrown failure in the chain, including the token request.
                        showErrorPopup();
                        Log.d("AUTOSUBSCRIPTION", "onError() called with: throwable = [" + throwable + "]");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // false here means the DELETE succeeded but the backend POST returned a
                        // non-2xx status; this shows the same error dialog as onError.
                        if (aBoolean) {

                            HashMap<String, Object> trackingParams = new HashMap<String, Object>();
                            trackingParams.put("pass.cancelled", "1");
                            if (isOnboarding)
                                TMMobile.tmTrackState("Registration:OB:Symetia:Subscription Cancelled", trackingParams);
                            else
                                TMMobile.tmTrackState("Registration:MORE:Symetia:Subscription Cancelled", trackingParams);

                            // The pass is cancelled locally first. Then a linked NRL account is
                            // unlinked, and either unlink callback shows the cancelled dialog, so
                            // the user sees it whether or not unlinking worked.
                            BelravelAccountManager.cancelSportsPass(getActivity());
                            if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                                BelravelAccountManager.unlinkAccount(new BelravelAccountManager.AccountRequestListener() {
                                    @Override
                                    public void onSuccess(AccountRequestType requestType, Object callbackData) {
                                        showCancelledPopup();
                                    }

                                    @Override
                                    public void onFailure(AccountRequestType requestType, int failureCode, SSOErrorResponse aErrorMessage) {
                                        showCancelledPopup();
                                    }
                                }, AuthenticationType.ANONYMOUS);
                            } else {
                                // With no NRL link, the user is logged out synchronously before
                                // the dialog appears.
                                BelravelAccountManager.logoutSync(getActivity());
                                showCancelledPopup();
                            }
                        } else {
                            showErrorPopup();
                        }
                    }
                });

    }

    /**
     * Packs the four values into the argument bundle so they survive fragment re-creation.
     */
    public static Fragment newInstance(boolean optOut, boolean onboarding, boolean autoEnroll, String source) {
        Fragment fragment = new SymetiaVerifiedFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_OPTOUT, optOut);
        args.putBoolean(ARG_IS_ONBOARDING, onboarding);
        args.putBoolean(ARG_IS_AUTO_ENROLL, autoEnroll);
        args.putString(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new Constants instance supplies the client id and secret that getOAuthToken picks per
        // server.
        constants = new Constants();
        Bundle args = getArguments();

        // Without arguments, every flag stays false and source stays empty.
        if (args != null) {

            // optOut and isOnboarding are read only when the onboarding argument is true;
            // otherwise both keep their default of false.
            if (args.getBoolean(ARG_IS_ONBOARDING)) {
                optOut = args.getBoolean(ARG_IS_OPTOUT, false);
                isOnboarding = args.getBoolean(ARG_IS_ONBOARDING);
            }

            isAutoEnroll = args.getBoolean(ARG_IS_AUTO_ENROLL);

            source = args.getString(ARG_SOURCE);
        }
        // The page config is looked up under the fixed key "Congrats"; the later null checks treat
        // a missing config as possible.
        mSubscriptionConfig = Config.getSubscriptionConfig("Congrats");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // SubscriptionFlow.
        mSubscriptionFlow = (SubscriptionFlow) activity;
        // Defaults to PROD when nothing is stored. valueOf throws IllegalArgumentException if the
        // stored name matches no Server constant.
        server = EnvironmentSettingsActivity.Server.valueOf(activity.getSharedPreferences("Environment Settings Preferences Filename", Context.MODE_PRIVATE)
                .getString("Environment Settings Preference Server", "PROD"));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_link_sports_pass_fragment, container, false);
        // Hides the spinner the flow showed while this screen loaded.
        mSubscriptionFlow.hideSubscriptionSpinner();

        // if necessary, set the subscription product ID to that of the Sports Pass subscription product ID
        if(BelravelAccountManager.isUserAuthenticated())
        {
            // Points the account's product at the pass id, which updateBackend later sends when
            // cancelling.
            BelravelAccountManager.setSubscriptionProduct(getActivity().getResources().getString(R.string.sports_pass_id));
        }

        WebView wv = view.findViewById(R.id.web_view);
        wv.setBackgroundColor(Color.TRANSPARENT);
        // The asset base URL lets relative references in the configured HTML resolve to files in
        // the app's assets.
        wv.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getPromoHtml(), "text/html; charset=utf-8", "UTF-8", null);
        wv.setBackgroundColor(Color.TRANSPARENT);

        TextView continueButton = view.findViewById(R.id.continue_button);
        TextView noThanksButton = (TextView) view.findViewById(R.id.no_thanks_button);
        continueButton.setOnClickListener(mOnClickContinue);
        noThanksButton.setOnClickListener(mOnClickNoThanks);

        wv = view.findViewById(R.id.terms_web_view);

        if (!optOut) {
            noThanksButton.setVisibility(View.VISIBLE);
            wv.setVisibility(View.VISIBLE);
        }
        wv.setBackgroundColor(Color.TRANSPARENT);
        if (mSubscriptionConfig != null)
            wv.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getTermsHtml(), "text/html; charset=utf-8", "UTF-8", null);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setVisibility(View.VISIBLE);

        if (isAutoEnroll)
            noThanksButton.setVisibility(View.VISIBLE);
        else
            noThanksButton.setVisibility(View.GONE);

        wv = view.findViewById(R.id.terms_header_web_view);
        wv.setBackgroundColor(Color.TRANSPARENT);
        // The header HTML is optional, so each level is checked before loading; with no header the
        // view stays empty but visible.
        if ((mSubscriptionConfig != null)
                && (mSubscriptionConfig.getPage() != null)
                && (mSubscriptionConfig.getPage().getTermsHeaderHtml() != null))
            wv.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getTermsHeaderHtml(), "text/html; charset=utf-8", "UTF-8", null);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setVisibility(View.VISIBLE);

        wv = view.findViewById(R.id.claim_web_view);
        wv.setBackgroundColor(Color.TRANSPARENT);
        if (mSubscriptionConfig != null)
            wv.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getClaimHtml(), "text/html; charset=utf-8", "UTF-8", null);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen view to Firebase under a fixed screen name on every resume.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "/livepass/confirmation");
        FirebaseManager.reportScreenView(bundle);

        // Reasserted on each resume, so returning to this screen puts the flow back into the
        // verified state.
        if (isAutoEnroll)
            mSubscriptionFlow.setState(SubscriptionState.SYMETIA_VERIFIED_AUTO_ENROLL);
        else
            mSubscriptionFlow.setState(SubscriptionState.SYMETIA_VERIFIED);


        // Both pass flags go out as "1" on every resume, in either tracking branch.
        HashMap<String, Object> trackingParams = new HashMap<String, Object>();
        trackingParams.put("pass.basic", "1");
        trackingParams.put("pass.auto", "1");
        if (isOnboarding)
            TMMobile.tmTrackState("Registration:OB:Symetia:Success:Basic", trackingParams);
        else
            TMMobile.tmTrackState("Registration:MORE:Symetia:Success:Basic", trackingParams);


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the fragment does not hold it after detach.
        mSubscriptionFlow = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of a pending cancellation result once the fragment is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Builds the request lazily via fromCallable, so it runs inside the flatMap on the IO thread.
     * The body is {"Service":"SYMETIA_ONE_PLACE","Product":subscription} and is posted with the
     * cached access ticket header; it emits whether the status was 2xx.
     */
    private Observable<Boolean> updateBackend(final String subscription) {
        return Observable
                .fromCallable(new Callable<Request>() {
                    @Override
                    public Request call() throws Exception {
                        JSONObject json = new JSONObject();

                        json.put("Service", "SYMETIA_ONE_PLACE");
                        json.put("Product", subscription);

                        return new Request.Builder()
                                .url((server.equals(EnvironmentSettingsActivity.Server.PROD)
                                        ? getString(R.string.signon_server_url)
                                        : getString(R.string.signon_server_url_test)) + SSO_CANCEL_ENDPOINT)
                                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                                .header("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket())
                                .build();
                    }
                })
                .map(new Func1<Request, Response>() {
                    @Override
                    public Response call(Request request) {
                        Response response;
                        try {
                            // An IOException is turned into the same unchecked error as the other
                            // steps, so onError handles it.
                            response = mHttpClient.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new MVP2Exception();
                        }
                        return response;
                    }
                })
                .map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // Only the status matters, and closing the response frees its connection.
                        boolean successful = response.isSuccessful();
                        response.close();
                        return successful;
                    }
                });
    }

    /**
     * Requests a client-credentials token for the chosen server, passing the user's uid as
     * x-user-id, and emits the parsed token.
     */
    private Observable<OAuthToken> getOAuthToken() {
        return Observable
                .fromCallable(new Callable<RequestBody>() {
                    @Override
                    public RequestBody call() throws Exception {
                        String traceId = SymetiaCustomer.getSymetiaUid();
                        Log.d("AUTOSUBSCRIPTION", "call() called uid =[" + traceId + "]");
                        // Form fields: the client id and secret follow the server choice, and the
                        // scope lists three APIs separated by spaces.
                        return new FormBody.Builder()
                                .add("client_id", (server.equals(EnvironmentSettingsActivity.Server.PROD) ? constants.getMisId() : constants.getMisIdTest()))
                                .add("client_secret", (server.equals(EnvironmentSettingsActivity.Server.PROD) ? constants.getMisSec() : constants.getMisSecTest()))
                                .add("grant_type", "client_credentials")
                                .add("scope", "MEDIA-COMMERCE-API MEDIA-PRODUCTS-API MEDIA-ENTITLEMENTS-API")
                                .add("x-user-id", traceId)
                                .add("x-user-idp", "NGP")
                                .build();
                    }
                })
                .map(new Func1<RequestBody, Request>() {
                    @Override
                    public Request call(RequestBody requestBody) {
                        // The token URL comes from a per-server string resource; the header
                        // matches the form-encoded body.
                        return new Request.Builder()
                                .url(getString(server.equals(EnvironmentSettingsActivity.Server.PROD) ? R.string.mis_server_token : R.string.mis_server_token_test))
                                .post(requestBody)
                                .header("Content-Type", "application/x-www-form-urlencoded")
                                .build();
                    }
                })
                .map(new Func1<Request, Response>() {
                    @Override
                    public Response call(Request request) {
                        Response response;
                        try {
                            response = mHttpClient.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new MVP2Exception();
                        }
                        return response;
                    }
                })
                .map(new Func1<Response, OAuthToken>() {
                    @Override
                    public OAuthToken call(Response response) {
                        OAuthToken oAuthToken;
                        try {
                            // A non-2xx response is closed and turned into an error; a success is
                            // read fully with body().string(), which also closes the body, and
                            // then parsed by Gson.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new MVP2Exception();
                            }
                            oAuthToken = mGson.fromJson(response.body().string(), OAuthToken.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new MVP2Exception();
                        }
                        return oAuthToken;
                    }
                });
    }
}

/*
 * Shows the signed-in user's subscription details and offers logout and manage actions. On
 * creation it starts two background requests. One loads the subscription status (unless it was
 * passed in the arguments) and the profile, then calls populate on the main thread to fill the
 * rows and reveal the container. The other reads the OpenID discovery document to build the logout
 * URL that the logout dialog later opens. The host activity is kept from onAttach until onDetach
 * and supplies the spinner, tab bar and flow state; the click handler checks it for null before
 * acting.
 */
package com.belravel.nrl.live.subscription;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symetia.nrl.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.subscription.data.Entry;
import com.belravel.nrl.live.subscription.data.ProfileData;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.team.TeamHelper;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubscriptionDetailFragment extends YinzFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the parcelable subscription. Whether the arguments
     * contain it decides which fetch path onCreate takes.
     */
    private static final String ARG_SUBSCRIPTION_DATA = "subscription detail fragment subscription data";
    /**
     * Key that holds the logout endpoint in the OpenID Connect discovery JSON read by
     * fetchNrlLogoutUrl.
     */
    public static final String OPENID_LOGOUT_ENDOINT = "end_session_endpoint";

    private View logoutButton;
    private View statusView;
    private View renewalView;
    private View containerView;
    private View usernameView;
    private View passView;
    private View manageButton;
    /**
     * Comes from the arguments or is assigned inside the status flatMap. In both cases it is set
     * before the profile request starts, so populate finds it on success.
     */
    private SubscriptionData subscriptionData;
    private TeamHelper teamHelper;
    private View typeView;
    private SubscriptionConfig config;
    /**
     * Kept only when the host is a SubscriptionV2Activity. It is cleared in onDetach, and onClick
     * treats null as the fragment being torn down.
     */
    private SubscriptionV2Activity activity;
    private TextView cancelNativeWarning;
    /**
     * End-session URL with the logout redirect appended. It stays null until the discovery request
     * delivers a value.
     */
    private Uri nrlCancelUri;
    private Gson gson;
    // Debugging
    private TextView yinzIdDebugText;

    /**
     * Passing data here makes onCreate skip the status request and fetch only the profile.
     */
    public static SubscriptionDetailFragment newInstance(SubscriptionData subscriptionData) {
        SubscriptionDetailFragment fragment = new SubscriptionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SUBSCRIPTION_DATA, subscriptionData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SubscriptionV2Activity) {
            this.activity = (SubscriptionV2Activity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner stays up until populate or an error handler hides it. This call uses the
        // host stored by onAttach, which runs before onCreate.
        activity.showSubscriptionSpinner();
        // Prepare
        teamHelper = new TeamHelper(getActivity(), activity.getTabBar());
        // Must be loaded before fetchNrlLogoutUrl, which reads the server base URL and the logout
        // redirect from it.
        config = Config.getSubscriptionConfig("");
        gson = new Gson();
        fetchNrlLogoutUrl();

        // Start fetching details
        if (getArguments().containsKey(ARG_SUBSCRIPTION_DATA)) {

            subscriptionData = getArguments().getParcelable(ARG_SUBSCRIPTION_DATA);

            // The subscription is already known, so only the profile is requested. The request
            // runs on the IO scheduler and its result is handled on the main thread.
            AuthenticationApi.getInstance().nrlProfileData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NrlSSOSubscriber<ProfileData>(activity) {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.v("Detail", "Failure");
                            // The base subscriber's error handling runs first. Then the spinner is
                            // hidden and the rows are filled without profile data, so the username
                            // row keeps its layout visibility.
                            super.onError(e);
                            SubscriptionDetailFragment.this.activity.hideSubscriptionSpinner();
                            populate(null);
                        }

                        @Override
                        public void onNext(ProfileData user) {
                            Log.v("Detail", "Success");
                            populate(user);
                        }
                    });
        } else {
            // No subscription was passed, so the status is fetched first and flatMapped into the
            // profile request. The two calls run in sequence off the main thread.
            AuthenticationApi.getInstance().subscriptionStatus()
                    .flatMap(new Func1<SubscriptionData, Observable<ProfileData>>() {
                        @Override
                        public Observable<ProfileData> call(SubscriptionData subscriptionData) {
                            // Throwing here ends the chain, so an invalid subscription goes to
                            // onError instead of loading the profile.
                            if (!subscriptionData.isValid()) {
                                throw new RuntimeException();
                            }

                            // Stored before the profile request starts, so populate finds it when
                            // onNext fires.
                            SubscriptionDetailFragment.this.subscriptionData = subscriptionData;

                            return AuthenticationApi.getInstance().nrlProfileData();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NrlSSOSubscriber<ProfileData>(getActivity()) {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.v("Detail", "Failure");
                            super.onError(e);
                            SubscriptionDetailFragment.this.activity.hideSubscriptionSpinner();
                            populate(null);
                        }

                        @Override
                        public void onNext(ProfileData user) {
                            Log.v("Detail", "Success");
                            populate(user);
                        }
                    });
        }
    }

    /**
     * Appends the .well-known and openid-configuration segments to the configured server base URL,
     * fetches that document with the shared OkHttp client, and maps the response to its
     * end-session endpoint. Any error from the call goes to the empty onError and leaves
     * nrlCancelUri as it was.
     */
    private void fetchNrlLogoutUrl() {
        final Uri nrlAccountUri = Uri.parse(config.getServerBaseUrl()).buildUpon()
                .appendPath(".well-known")
                .appendPath("openid-configuration")
                .build();

        Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws IOException {
                Request request = new Request.Builder()
                        .url(nrlAccountUri.toString())
                        .build();

                // execute() blocks until the response arrives, which is why the callable is
                // subscribed on the IO scheduler.
                return OkConnectionFactory.getOkHttpClient().newCall(request).execute();
            }
        }).map(new Func1<Response, String>() {
            @Override
            public String call(Response response) {
                if (response.isSuccessful()) {
                    // The body is parsed as generic JSON and the endpoint is read as a string. A
                    // non-successful response or a missing key maps to null.
                    JsonObject jsonObject = gson.fromJson(response.body().charStream(), JsonElement.class).getAsJsonObject();
                    if (jsonObject.has(OPENID_LOGOUT_ENDOINT)) {
                        return jsonObject.getAsJsonPrimitive(OPENID_LOGOUT_ENDOINT).getAsString();
                    }
                }

                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                // Adds post_logout_redirect_uri from the config to the endpoint, so after sign-out
                // the provider can send the browser to the configured redirect.
                nrlCancelUri = Uri.parse(s).buildUpon()
                        .appendQueryParameter("post_logout_redirect_uri", config.getLogoutRedirectUri())
                        .build();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view, and the null check guards every lookup below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Hide initially
            containerView = view.findViewById(R.id.container_view_detail);
            // Stays hidden until populate has filled the rows, so partly filled data is never
            // shown.
            containerView.setVisibility(View.GONE);

            manageButton = view.findViewById(R.id.subscription_detail_item_manage);
            manageButton.setOnClickListener(this);

            logoutButton = view.findViewById(R.id.subscription_detail_item_logout);
            logoutButton.setOnClickListener(this);

            statusView = view.findViewById(R.id.subscription_detail_item_status);

            usernameView = view.findViewById(R.id.subscription_detail_item_username);

            typeView = view.findViewById(R.id.subscription_detail_item_type);

            passView = view.findViewById(R.id.subscription_detail_item_pass);

            renewalView = view.findViewById(R.id.subscription_detail_item_renewal);

            cancelNativeWarning = view.findViewById(R.id.cancel_native_sub_warning);
            // The string resource is rendered as HTML, so its markup shows as styled text.
            cancelNativeWarning.setText(Html.fromHtml(getString(R.string.cancel_native_sub_warning)));

            yinzIdDebugText = view.findViewById(R.id.yinz_id_debug_information);

            // Analytics
            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                TMAnalyticsManager.reportSubscriptionView();
            }

            if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
                NielsenAnalyticsManager.reportSubscriptionView();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the host's tab bar, menu subscription status and up-arrow setting each time
        // this screen resumes.
        activity.showTabBar();
        activity.updateNavMenuSubscriptionStatus();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Analytics
        Bundle params = new Bundle();
        params.putString("screen_name", "/livepass/my-subscription");
        FirebaseManager.reportScreenView(params);
        // Reports a fixed screen name to Firebase, then tells the host flow that it is in the
        // DETAIL state.
        activity.setState(SubscriptionState.DETAIL);
    }

    /**
     * Writes the title and value into an item's label and description. A positive iconID sets the
     * icon and makes it visible. An iconID of 0 leaves the icon view untouched, so that row keeps
     * its layout default.
     */
    private void formatStatusItem(View view, String title, String value, @DrawableRes int iconID) {
        format.formatTextView(view, R.id.detail_item_label, title);
        format.formatTextView(view, R.id.detail_item_description, value);
        if (iconID > 0) {
            ImageView icon = view.findViewById(R.id.detail_item_icon);
            format.formatImageView(icon, iconID);
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscription_detail_fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onClick can tell the fragment is detached.
        activity = null;
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            // We are being destroyed
            return;
        }
        // Logout asks for confirmation in a dialog whose layout is inflated into a full-size
        // FrameLayout. Touching outside the dialog does not close it.
        if (v.equals(logoutButton)) {
            FrameLayout layout = new FrameLayout(getActivity());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams);
            final AlertDialog dialog = new AlertDialog.Builder(layout.getContext())
                    .setView(layout)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            View customView = dialog.getLayoutInflater().inflate(R.layout.logout_confirm_cancellation_popup, layout);
            customView.findViewById(R.id.yes_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Accounts linked to NRL sign out in a Custom Tab at nrlCancelUri, the
                    // end-session page with the redirect added. Other accounts pop navigation to
                    // the root first and then log out synchronously.
                    if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                        CustomTabsIntent cctIntent = new CustomTabsIntent.Builder()
                                .setToolbarColor(ContextCompat.getColor(getActivity(), R.color.titlebar_color))
                                .build();
                        cctIntent.launchUrl(getActivity(), nrlCancelUri);
                    } else {
                        // Not linked to an NRL account: log out locally
                        NavigationManager.popToRoot();
                        BelravelAccountManager.logoutSync(getActivity());
                    }
                }
            });

            customView.findViewById(R.id.no_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else if (v.equals(manageButton)) {
            // Google Play subscriptions are managed in the store, so the app's listing opens
            // through the market: scheme. Any other service uses the subscription's own
            // unsubscribe URL.
            if ("GOOGLE_PLAY".equals(subscriptionData.getService())) {
                //redirect to google play
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.symetia.nrl"));
                startActivity(intent);
            } else {
                DLog.v("checkUnsubscribeUrl", "URL:" + subscriptionData.getUnsubscribeUrl());

                //guard against a null/empty unsubscribe url
                if (subscriptionData.getUnsubscribeUrl() != null && !TextUtils.isEmpty(subscriptionData.getUnsubscribeUrl())) {
                    //launch the web flow
                    Intent intent = new Intent(activity, WebActivity.class);
                    WebConfigOptions opts = new WebConfigOptions();
                    opts.url = subscriptionData.getUnsubscribeUrl();
                    intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, opts);
                    // The web flow opens without its bottom bar.
                    intent.putExtra(WebActivity.EXTRA_SHOULD_SHOW_BOTTOM_BAR, false);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Fills every row from subscriptionData, which must already be set, and fills the email row
     * from profileData when one is given. It then hides the spinner and shows the container. When
     * profileData is null, the username row is left as the layout defines it.
     */
    private void populate(@Nullable ProfileData profileData) {

        // Set subscription type
        formatStatusItem(typeView, "Subscription Type", subscriptionData.getStrings().getType(), 0);

        // Set subscription status
        formatStatusItem(statusView, "Subscription Status", subscriptionData.isValid() ? "Active" : "Inactive", subscriptionData.isValid() ? R.drawable.dp_subscription_active : R.drawable.dp_subscription_inactive);

        // Set subscription pass
        formatStatusItem(passView, "Subscription Pass", subscriptionData.getStrings().getName(), 0);

        // DEBUG Purposes only
        if (!TextUtils.isEmpty(BelravelAccountManager.getYinzId())) {
            yinzIdDebugText.setText(
                    String.format(getString(R.string.yinz_id_format),
                            BelravelAccountManager.getYinzId()
                    )
            );
            yinzIdDebugText.setVisibility(View.VISIBLE);
            yinzIdDebugText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("Yinz ID:", BelravelAccountManager.getYinzId());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(view.getContext(), "ID copied to the clipboard", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });
        } else {
            yinzIdDebugText.setVisibility(View.GONE);
        }

        // Set favorite team
        teamHelper.setFavoriteTeam();

        // Set subscription renewal date
        try {
            // Format date
            String renewalString = DateFormatter.formatDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(subscriptionData.getExpiration()),
                    new SimpleDateFormat("d MMMM, yyyy", Locale.getDefault()));
            formatStatusItem(renewalView, "Next Renewal", renewalString, 0);
        } catch (ParseException e) {
            e.printStackTrace();
            renewalView.setVisibility(View.GONE);
        }

        if (profileData != null) {
            Entry email = null;
            // The loop keeps scanning after a match, so if several entries have the key email, the
            // last one is used.
            for (Entry entry : profileData.getEntry()) {
                if (entry.getKey().equals("email")) {
                    email = entry;
                }
            }
            // Set subscription username / email address
            if (email != null) {
                usernameView.setVisibility(View.VISIBLE);
                formatStatusItem(usernameView, "Email / Username", email.getValue(), 0);
            } else {
                usernameView.setVisibility(View.GONE);
            }
        }

        // The cancel warning is shown for every service except Google Play, the one whose manage
        // button opens the store.
        if (!"GOOGLE_PLAY".equals(subscriptionData.getService())) {
            cancelNativeWarning.setVisibility(View.VISIBLE);
        } else {
            cancelNativeWarning.setVisibility(View.GONE);
        }

        // Runs on every completed load, including the error path, so the container always becomes
        // visible once a result arrives.
        activity.hideSubscriptionSpinner();
        containerView.setVisibility(View.VISIBLE);
    }

}

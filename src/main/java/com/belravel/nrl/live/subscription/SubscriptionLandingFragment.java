/*
 * Runs the Live Pass landing screen inside a host activity that must implement SubscriptionFlow.
 * onAttach takes the host as the flow and reports the LANDING state. onCreate reads the onboarding
 * and Symetia flags and the "Landing" subscription config. onCreateView fills a WebView and two
 * images from that config, or from bundled drawables when the config has no value. The view's
 * callbacks drive the flow: page loads show and hide its spinner, and the two buttons track
 * analytics and then move the flow on. onResume reports LANDING again and logs the screen view.
 */
package com.belravel.nrl.live.subscription;

import android.TMMobile;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;

/**
 * Landing page for the Live Pass subscription
 */
public class SubscriptionLandingFragment extends YinzFragment {

    public static final String ARG_IS_ONBOARDING = "ARG_IS_ONBOARDING";
    public static final String ARG_IS_SYMETIA = "ARG_IS_SYMETIA";
    private boolean isOnboarding;
    private boolean isSymetia;

    public static final int REQUEST_CODE_SUBSCRIPTION_PURCHASE = 91;
    public static final int REQUEST_CODE_SIGN_IN = 92;
    public static final int REQUEST_CODE_RESTORE_PURCHASES = 93;
    private SubscriptionConfig mSubscriptionConfig;
    private SubscriptionFlow mSubscriptionFlow;

    public SubscriptionLandingFragment() { }

    /**
     * The flags go into the arguments Bundle rather than fields, so Android hands them back to the
     * fragment when it is recreated from saved state.
     */
    public static SubscriptionLandingFragment newInstance(boolean isOnboarding, boolean isSymetia) {
        SubscriptionLandingFragment landingFragment = new SubscriptionLandingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ONBOARDING, isOnboarding);
        args.putBoolean(ARG_IS_SYMETIA, isSymetia);
        landingFragment.setArguments(args);
        return landingFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Both flags default to false when the argument is absent.
        isOnboarding = arguments.getBoolean(ARG_IS_ONBOARDING, false);
        isSymetia = arguments.getBoolean(ARG_IS_SYMETIA, false);

            // The lookup result may be null, so every use of mSubscriptionConfig below checks it
            // first.
            mSubscriptionConfig = Config.getSubscriptionConfig("Landing");

    }

    @Override
    public void onResume() {
        super.onResume();
        // LANDING is sent again on every resume, not only at attach, so the flow is back in this
        // state when the user returns to the screen.
        mSubscriptionFlow.setState(SubscriptionState.LANDING);
        // One of four screen names, picked by Symetia customer × onboarding versus opened from
        // within the app.
        if (isSymetia) {
            if (isOnboarding) {
                TMMobile.tmTrackState("Registration:OB:Symetia:Landing Live Pass", null);
            } else {
                TMMobile.tmTrackState("Registration:More:Symetia:Landing Live Pass", null);
            }
        } else {
            if (isOnboarding) {
                TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing Live Pass", null);
            } else {
                TMMobile.tmTrackState("Registration:More:Non-Symetia:Landing Live Pass", null);
            }
        }
        // The Firebase screen name is always "/livepass", whatever the onboarding and Symetia
        // flags are.
        final Bundle bundle = new Bundle();
        bundle.putString("screen_name", "/livepass");
        FirebaseManager.reportScreenView(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscription_fragment_v3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            final WebView onboardingText = (WebView) view.findViewById(R.id.web_view);
            // The transparent background lets the layout behind the promo HTML show through.
            onboardingText.setBackgroundColor(Color.TRANSPARENT);
            // Each page load shows the flow's spinner and hides it when the load ends.
            // mSubscriptionFlow is already set here because onAttach runs before onCreateView.
            onboardingText.setWebViewClient(new WebViewClient() {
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
            // Promo HTML is loaded only when the config, its page and the HTML are all non-null.
            // Otherwise the WebView stays empty.
            if (mSubscriptionConfig !=null && mSubscriptionConfig.getPage() != null && mSubscriptionConfig.getPage().getPromoHtml() != null) {

                onboardingText.loadDataWithBaseURL("file:///android_asset/", mSubscriptionConfig.getPage().getPromoHtml(), "text/html; charset=utf-8", "UTF-8", null);
            }
                onboardingText.setBackgroundColor(Color.TRANSPARENT);

            final ImageView onboardingImage = (ImageView) view.findViewById(R.id.onboarding_image);
            // A non-empty configured URL is loaded through Picasso. With no config or page, the
            // bundled Live Pass badge is used instead.
            if (mSubscriptionConfig != null && mSubscriptionConfig.getPage() != null && mSubscriptionConfig.getPage().getOnBoardingImageUrl().length() != 0) {
                Picasso.get()
                        .load(mSubscriptionConfig.getPage().getOnBoardingImageUrl())
                        .into(onboardingImage);
            } else {
                Picasso.get()
                        .load(R.drawable.ob_badge_live_pass)
                        .into(onboardingImage);
            }
            final ImageView onboardingSponsorImage = (ImageView) view.findViewById(R.id.onboarding_sponsor_image);
            // This follows the same rule as the main image, but it falls back to the bundled
            // sponsor badge.
            if (mSubscriptionConfig != null && mSubscriptionConfig.getPage() != null && mSubscriptionConfig.getPage().getSponsorImageUrl().length() != 0) {
                Picasso.get()
                        .load(mSubscriptionConfig.getPage().getSponsorImageUrl())
                        .into(onboardingSponsorImage);
            } else {
                Picasso.get()
                        .load(R.drawable.ob_badge_sponsor)
                        .into(onboardingSponsorImage);
            }

            final View symetiaButton = view.findViewById(R.id.symetia_button);
            symetiaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking events fire only during onboarding, and the Symetia flag picks
                    // which event is sent.
                    if (isOnboarding) {
                        if (isSymetia) {
                            TMMobile.tmTrackState("Registration:OB:Symetia:Confirm Symetia", null);
                        }
                        else {
                            TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:Symetia mRegistration:OBile", null);
                        }
                    }
                    // The configured button URL is handed to YCUrlResolver with the current
                    // context. When there is no config or page, the click does nothing beyond
                    // tracking.
                    if (mSubscriptionConfig != null && mSubscriptionConfig.getPage() != null) {
                        YCUrlResolver.resolveUrl(new YCUrl(mSubscriptionConfig.getPage().getOnBoardingButtonUrl()), getContext());
                    }
                }
            });

            final View skipButton = view.findViewById(R.id.skip_button);
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking happens only during onboarding. Outside onboarding, an
                    // authenticated user finishes the host activity instead.
                    if (isOnboarding) {
                        if (isSymetia) {
                            TMMobile.tmTrackState("Registration:OB:Symetia:Skip", null);
                        }
                        else {
                            TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:Skip", null);
                        }
                    }
                    else {
                        if (BelravelAccountManager.isUserAuthenticated()) {
                            DLog.v("checkOnboarding", "came in NOT ONBOARDING and user is logged in");
                            getActivity().finish();
                        }
                    }
                    // This check runs on every skip, including after finish() above. Without an
                    // NRL account link, the flow moves to NRL_BENEFITS_SKIP; with one, the flow
                    // completes.
                    if (!BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                        //if not NRL link
                        mSubscriptionFlow.setState(SubscriptionState.NRL_BENEFITS_SKIP);
                    }
                    else {
                        //if NRL link
                        mSubscriptionFlow.complete();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SubscriptionFlow, or this cast throws
        // ClassCastException. It is set here because onAttach comes before onCreate, onCreateView
        // and onResume, which all use it.
        mSubscriptionFlow = (SubscriptionFlow) getActivity();
        // The flag is read here as well as in onCreate because the title check below runs before
        // onCreate does.
        isOnboarding = getArguments().getBoolean(ARG_IS_ONBOARDING, false);
        // The feature title is set only outside onboarding, and only when the host is a
        // SubscriptionV2Activity.
        if (!isOnboarding && (activity instanceof SubscriptionV2Activity)) {
            ((SubscriptionV2Activity)activity).setFeatureTitle("NRL LIVE PASS");
        }
        mSubscriptionFlow.setState(SubscriptionState.LANDING);
    }
}

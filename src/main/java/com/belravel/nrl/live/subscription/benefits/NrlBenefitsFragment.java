/*
 * Shows a subscription benefits screen in which a transparent WebView renders promo HTML from a
 * SubscriptionConfig, and three buttons (continue, login, skip) drive the next step. Subclasses
 * assign mSubscriptionConfig and isOnboarding in onCreate, which runs before onCreateView reads
 * them. If the config, its page or its HTML is null, the WebView stays empty. The host activity
 * must implement SubscriptionFlow: it is captured on attach, told to hide its spinner when the
 * page finishes loading, and cleared on detach. Each click is tracked during onboarding and then
 * passed to an overridable hook.
 */
package com.belravel.nrl.live.subscription.benefits;

import android.TMMobile;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.symetia.nrl.R;
import com.symetia.nrl.databinding.NrlBenefitsFragmentV3Binding;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.subscription.SubscriptionFlow;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

public class NrlBenefitsFragment extends YinzFragment implements View.OnClickListener {


    /**
     * Set by subclasses before the view is created; null means no promo HTML is loaded.
     */
    SubscriptionConfig mSubscriptionConfig;
    NrlBenefitsFragmentV3Binding mBinding;

    /**
     * Set from fragment arguments by subclasses; when false, button taps are not tracked.
     */
    boolean isOnboarding;

    /**
     * Host activity that receives state changes and completion; null before attach and after
     * detach.
     */
    SubscriptionFlow mFlow;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Failing on attach means the hook methods can call mFlow later without checking its type.
        if(activity instanceof SubscriptionFlow) {
            mFlow = (SubscriptionFlow)activity;
        } else {
            throw new IllegalStateException("Parent Must Implement SubscriptionFlow to handle transitions from page");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.nrl_benefits_fragment_v3, container, false);

        // A transparent background lets the layout behind the WebView show through the promo HTML.
        mBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        if(mSubscriptionConfig != null && mSubscriptionConfig.getPage() != null && mSubscriptionConfig.getPage().getPromoHtml() != null)
        {
            // The asset base URL makes relative links and images in the HTML resolve against the
            // app's bundled assets.
            mBinding.webView.loadDataWithBaseURL( "file:///android_asset/", mSubscriptionConfig.getPage().getPromoHtml(), "text/html; charset=utf-8", "UTF-8", null);
        }

        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page can finish loading after detach has cleared mFlow, so the spinner call
                // is guarded.
                if (mFlow != null) {
                    mFlow.hideSubscriptionSpinner();
                }
            }
        });

        // All three buttons share this fragment's onClick, which tells them apart by reference.
        mBinding.continueButton.setOnClickListener(this);
        mBinding.loginButton.setOnClickListener(this);
        mBinding.skipButton.setOnClickListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This is reported on every resume, so returning to the screen logs a new screen view.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "/livepass/benefits");
        FirebaseManager.reportScreenView(params);

    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the activity reference so that a detached fragment does not keep holding it.
        mFlow = null;
    }

    @Override
    public void onClick(View v) {
        // During onboarding each tap is tracked first. Only isSymetia() == 1 counts as Symetia;
        // any other value is tracked as Non-Symetia. The hook runs after tracking.
        if( v == mBinding.continueButton) {

            if (isOnboarding) {
                int mSymetia = SymetiaCustomer.isSymetia();
                if (mSymetia == 1) {
                    TMMobile.tmTrackState("OB:Symetia:Landing:NRL Account:Continue", null);
                } else {
                    TMMobile.tmTrackState("OB:Non-Symetia:Landing:NRL Account:Continue", null);
                }
            }
            continuePressed();
        } else if (v == mBinding.loginButton) {

            if (isOnboarding) {
                int mSymetia = SymetiaCustomer.isSymetia();
                if (mSymetia == 1) {
                    TMMobile.tmTrackState("OB:Symetia:Landing:NRL Account:Login", null);
                } else {
                    TMMobile.tmTrackState("OB:Non-Symetia:Landing:NRL Account:Login", null);
                }
            }
            loginPressed();
        } else if( v == mBinding.skipButton) {

            if (isOnboarding) {
                int mSymetia = SymetiaCustomer.isSymetia();
                if (mSymetia == 1) {
                    TMMobile.tmTrackState("OB:Symetia:Landing:NRL Account:Skip", null);
                } else {
                    TMMobile.tmTrackState("OB:Non-Symetia:Landing:NRL Account:Skip", null);
                }
            }
            skipPressed();
        }
    }

    /**
     * Hook for the continue button; it is empty here, so a subclass that does not override it does
     * nothing after tracking.
     */
    public void continuePressed() {

    }

    public void loginPressed() {

    }

    /**
     * The default skip ends the subscription flow through the host; the purchase and voucher
     * subclasses override it to do nothing.
     */
    public void skipPressed() {
        mFlow.complete();
    }


}

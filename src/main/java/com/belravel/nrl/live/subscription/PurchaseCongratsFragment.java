/*
 * Shows a purchase confirmation screen inside a SubscriptionFlow activity, built from the
 * "Congrats_InAppPurchase" subscription config. The promo HTML gets the user's email filled in,
 * and it, the terms HTML and an optional terms header are each loaded into a transparent WebView.
 * The continue button calls complete() on the host flow. The host reference is taken in onAttach
 * and cleared in onDestroy, so clicks after destruction do nothing.
 */
package com.belravel.nrl.live.subscription;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.symetia.nrl.R;
import com.symetia.nrl.databinding.SubscriptionInAppCongratsFragmentBinding;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.util.config.Config;

/**
 * A simple {@link YinzFragment} subclass.
 * Use the {@link PurchaseCongratsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PurchaseCongratsFragment
    extends YinzFragment
{
    /**
     * Bundle keys for the onboarding flag and the source written by newInstance and read in
     * onCreate.
     */
    private static final String ARG_1 = "Purchase Congrats Fragment Is Onboarding";
    private static final String ARG_SOURCE = "source of subscription";

    private SubscriptionFlow mSubscriptionFlow;

    private boolean isOnboarding;
    private String source;

    private SubscriptionConfig mSubscriptionConfig;

    public PurchaseCongratsFragment()
    {
        /* Required empty public constructor */
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PurchaseCongratsFragment.
     */
    public static PurchaseCongratsFragment newInstance( boolean isOnboarding, String source )
    {
        Bundle args = new Bundle();
        args.putBoolean(ARG_1, isOnboarding);
        args.putString(ARG_SOURCE, source);
        PurchaseCongratsFragment fragment = new PurchaseCongratsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach( Activity activity )
    {
        super.onAttach(activity);
        // The host must implement SubscriptionFlow; otherwise attaching fails immediately with
        // IllegalArgumentException.
        if ( activity instanceof SubscriptionFlow )
        {
            mSubscriptionFlow = (SubscriptionFlow) activity;
        } else
        {
            throw new IllegalArgumentException("Parent activity must implement Subscription Flow");
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        isOnboarding = getArguments().getBoolean(ARG_1, false);
        source = getArguments().getString(ARG_SOURCE);

        mSubscriptionConfig = Config.getSubscriptionConfig("Congrats_InAppPurchase");
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        SubscriptionInAppCongratsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.subscription_in_app_congrats_fragment, container, false);

        // Every occurrence of the placeholder is replaced: with an email of x it becomes "<b>NRL
        // Account: x</b>", and with no email it is removed.
        String html = mSubscriptionConfig.getPage().getPromoHtml();
        if (!TextUtils.isEmpty(BelravelAccountManager.getUserEmail())) {
            html = html.replace("<<congrat_subtitle>>", String.format("<b>NRL Account: %s</b>", BelravelAccountManager.getUserEmail()));
        } else {
            html = html.replace("<<congrat_subtitle>>", "");
        }
        // 0x00000000 is fully transparent ARGB, so the layout behind shows through the page.
        binding.webView.setBackgroundColor(0x00000000);
        // Using the asset folder as base URL lets the HTML load bundled assets by relative path.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", null);
        binding.webView.setBackgroundColor(0x00000000);

        binding.continueButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Null once onDestroy has run, so a late click is ignored.
                if ( mSubscriptionFlow != null )
                {
                    mSubscriptionFlow.complete();
                }
            }
        });

        //show terms of use
        binding.termsWebView.setBackgroundColor(0x00000000);
        binding.termsWebView.loadDataWithBaseURL("file:///android_asset/",
            mSubscriptionConfig.getPage().getTermsHtml(), "text/html; charset=utf-8", "UTF-8", null);
        binding.termsWebView.setBackgroundColor(0x00000000);

        WebView termsHeaderWebView = binding.termsHeaderWebView;
        termsHeaderWebView.setBackgroundColor(0x00000000);
        // The header is loaded only when config, page and header HTML all exist; otherwise the
        // view stays empty but is still made visible below.
        if (mSubscriptionConfig != null && mSubscriptionConfig.getPage() != null
            && mSubscriptionConfig.getPage().getTermsHeaderHtml() != null) {
            termsHeaderWebView.loadDataWithBaseURL("file:///android_asset/",
                mSubscriptionConfig.getPage().getTermsHeaderHtml(), "text/html; charset=utf-8", "UTF-8", null);
        }
        termsHeaderWebView.setBackgroundColor(0x00000000);
        termsHeaderWebView.setVisibility(View.VISIBLE);

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the reference to the host activity so the fragment no longer holds it.
        mSubscriptionFlow = null;
    }
}

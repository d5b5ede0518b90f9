/*
 * Benefits screen variant for linking an account: it loads the "NRLBenefits" config, flags the
 * binding as a link layout, reports NRL_BENEFITS_LINK on every resume, and routes continue and
 * login to the link sign-up and login states. Skip keeps the base behaviour of completing the
 * flow.
 */
package com.belravel.nrl.live.subscription.benefits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.nrl.live.subscription.SubscriptionState;
import com.belravel.nrl.live.util.config.Config;

public class NrlBenefitsLinkFragment extends NrlBenefitsFragment {

    private static final String ARG_IS_ONBOARDING = "nrl benefits link fragment is onboarding";

    public NrlBenefitsLinkFragment(){}

    /**
     * The framework keeps arguments across re-creation, so the onboarding flag survives a
     * configuration change, unlike a field set directly.
     */
    public static NrlBenefitsLinkFragment newInstance(boolean isOnboarding) {
        NrlBenefitsLinkFragment f = new NrlBenefitsLinkFragment();
        Bundle b = new Bundle();
        b.putBoolean(ARG_IS_ONBOARDING, isOnboarding);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Requires creation through newInstance; a fragment built with the bare constructor has no
        // arguments and fails here.
        isOnboarding = getArguments().getBoolean(ARG_IS_ONBOARDING, false);

        mSubscriptionConfig = Config.getSubscriptionConfig("NRLBenefits");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mBinding.setIsLink(true);
        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mFlow.setState(SubscriptionState.NRL_BENEFITS_LINK);
    }


    @Override
    public void continuePressed() {
        mFlow.setState(SubscriptionState.NRL_SIGN_UP_LINK);
    }

    public void loginPressed() {
        mFlow.setState(SubscriptionState.NRL_LOGIN_LINK);
    }

}

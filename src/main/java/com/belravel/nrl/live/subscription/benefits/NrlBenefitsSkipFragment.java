/*
 * Benefits screen variant whose state is NRL_BENEFITS_SKIP. Like the link screen, it uses the
 * "NRLBenefits" config and the link layout, and its continue and login lead to the link sign-up
 * and login states; only the reported state differs. Skip is inherited, so it completes the flow
 * through the host.
 */
package com.belravel.nrl.live.subscription.benefits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.nrl.live.subscription.SubscriptionState;
import com.belravel.nrl.live.util.config.Config;

public class NrlBenefitsSkipFragment extends NrlBenefitsFragment {

    private static final String ARG_IS_ONBOARDING = "nrl benefits voucher fragment is onboarding";

    public NrlBenefitsSkipFragment(){}

    public static NrlBenefitsSkipFragment newInstance(boolean isOnboarding) {
        NrlBenefitsSkipFragment f = new NrlBenefitsSkipFragment();
        Bundle b = new Bundle();
        b.putBoolean(ARG_IS_ONBOARDING, isOnboarding);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Throws if the fragment was not created through newInstance, because getArguments() is
        // then null.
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
        // Runs after the base onResume has logged the screen view; mFlow is set because onAttach
        // comes before onResume.
        mFlow.setState(SubscriptionState.NRL_BENEFITS_SKIP);
    }


    @Override
    public void continuePressed() {
        mFlow.setState(SubscriptionState.NRL_SIGN_UP_LINK);
    }

    public void loginPressed() {
        mFlow.setState(SubscriptionState.NRL_LOGIN_LINK);
    }


}

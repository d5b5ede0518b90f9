/*
 * Benefits screen variant for vouchers: it uses the same config key and non-link layout as the
 * purchase screen, but reports NRL_BENEFITS_VOUCHER on resume and sends continue and login to the
 * voucher sign-up and login states. Skip is overridden to do nothing, so the flow is not completed
 * from here.
 */
package com.belravel.nrl.live.subscription.benefits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.nrl.live.subscription.SubscriptionState;
import com.belravel.nrl.live.util.config.Config;

public class NrlBenefitsVoucherFragment extends NrlBenefitsFragment {

    private static final String ARG_IS_ONBOARDING = "nrl benefits voucher fragment is onboarding";

    public NrlBenefitsVoucherFragment(){}

    /**
     * Stores the flag in the arguments bundle, which onCreate reads back with false as the default
     * when the key is absent.
     */
    public static NrlBenefitsVoucherFragment newInstance(boolean isOnboarding) {
        NrlBenefitsVoucherFragment f = new NrlBenefitsVoucherFragment();
        Bundle b = new Bundle();
        b.putBoolean(ARG_IS_ONBOARDING, isOnboarding);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        isOnboarding = getArguments().getBoolean(ARG_IS_ONBOARDING, false);

        mSubscriptionConfig = Config.getSubscriptionConfig("NRLBenefitsLink");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mBinding.setIsLink(false);
        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mFlow.setState(SubscriptionState.NRL_BENEFITS_VOUCHER);
    }


    @Override
    public void continuePressed() {
        // Taps reach this method only after the base onClick has done any onboarding tracking.
        mFlow.setState(SubscriptionState.NRL_SIGN_UP_VOUCHER);
    }

    public void loginPressed() {
        mFlow.setState(SubscriptionState.NRL_LOGIN_VOUCHER);
    }

    public void skipPressed() {
        // do nothing
    }

}

/*
 * Shows a yes/no age question, stores the answer through BelravelAccountManager.setIsOver18 and
 * records a tracking state chosen by the answer and by whether SymetiaCustomer.isSymetia() returns
 * 1. The host activity gets control back through OnNextListener: onAttach keeps the activity only
 * if it implements the interface, onClick calls onNext after either button, and onDetach clears
 * the reference. onResume reports the landing state and a screen view each time the fragment comes
 * back to the foreground.
 */
package com.belravel.nrl.live.onboarding;

import android.TMMobile;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.symetia.nrl.R;
import com.symetia.nrl.databinding.OnboardingAgeGateV3Binding;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

public class AgeGateFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView; onClick compares the clicked view against its buttons, so clicks are
     * only handled once the layout is inflated.
     */
    private OnboardingAgeGateV3Binding mBinding;
    /**
     * Null when the host activity does not implement OnNextListener, or after onDetach; every call
     * site checks for null.
     */
    private OnNextListener onNextListener;
    public AgeGateFragment() {
        // Required empty public constructor
    }


    public static AgeGateFragment newInstance() {
        AgeGateFragment fragment = new AgeGateFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnNextListener is not an error: the answer is still
        // stored and tracked, but the flow does not advance.
        if (activity instanceof  OnNextListener) {
            onNextListener = (OnNextListener)activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.onboarding_age_gate_v3, container, false);

        mBinding.yesButton.setOnClickListener(this);
        mBinding.noButton.setOnClickListener(this);

        return mBinding.getRoot();
    }



    /**
     * Both buttons route here and are told apart by reference. A click from any other view skips
     * storing and tracking but still reaches onNext below.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.noButton) {
            BelravelAccountManager.setIsOver18(false);
            if(SymetiaCustomer.isSymetia()==1){
                TMMobile.tmTrackState("Registration:OB:Symetia:Landing:AgeCheck:No",null);
            }else{
                TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:AgeCheck:No",null);

            }
        } else if (v == mBinding.yesButton) {
            BelravelAccountManager.setIsOver18(true);

            if(SymetiaCustomer.isSymetia()==1){
                TMMobile.tmTrackState("Registration:OB:Symetia:Landing:AgeCheck:Yes",null);
            }else{
                TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:AgeCheck:Yes",null);

            }
        }
        // Runs after either answer, so the host advances whether the user said yes or no.
        if (onNextListener != null) {
            onNextListener.onNext();
        }

    }
    @Override
    public void onResume() {
        super.onResume();

        // The Symetia state is sent only when isSymetia() returns exactly 1. It is reported on
        // every resume, not just the first display.
        if(SymetiaCustomer.isSymetia()==1){
            TMMobile.tmTrackState("Registration:OB:Symetia:Landing:AgeCheck",null);
        }else{
            TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:AgeCheck",null);

        }
        Bundle bundleParams = new Bundle();
        bundleParams.putString("screen_name","/livepass/agecheck");
        FirebaseManager.reportScreenView(bundleParams);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped here so the fragment keeps no reference to an activity it is no longer attached
        // to.
        onNextListener = null;
    }

}

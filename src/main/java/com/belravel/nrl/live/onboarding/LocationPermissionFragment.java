/*
 * Asks the user to opt in to location and hands control back to the host activity through
 * OnNextListener. Yes requests location permission when fine location is not granted, with the
 * result going to the activity under OnboardingActivity.ONBOARDING_LOCATION_REQUEST_CODE, and
 * otherwise advances at once. No advances, except on Android 6.0 and later when fine location is
 * already granted: then it opens the app's details screen in system settings and stays on this
 * page. onResume reports a tracking state and a screen view each time the fragment resumes.
 */
package com.belravel.nrl.live.onboarding;

import android.Manifest;
import android.TMMobile;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.symetia.nrl.R;
import com.symetia.nrl.databinding.LocationPermisionFragmentV3Binding;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

public class LocationPermissionFragment extends Fragment implements View.OnClickListener {

    private LocationPermisionFragmentV3Binding mBinding;
    /**
     * Kept only when the host implements OnNextListener and cleared in onDetach; while null,
     * neither button advances the flow.
     */
    private OnNextListener onNextListener;

    public LocationPermissionFragment() {
        // Required empty public constructor
    }


    public static LocationPermissionFragment newInstance() {
        LocationPermissionFragment fragment = new LocationPermissionFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnNextListener) {
            onNextListener = (OnNextListener) activity;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.location_permision_fragment_v3,
                container, false);
        mBinding.yesButton.setOnClickListener(this);
        mBinding.noButton.setOnClickListener(this);
        return mBinding.getRoot();
    }


    /**
     * Buttons are told apart by reference against the inflated binding, which exists only after
     * onCreateView.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.noButton) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Permission already granted: send the user to the app settings to revoke it
                    Intent goToSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    goToSettings.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    // resolveActivity returns null when no activity handles the settings action;
                    // starting it anyway would throw ActivityNotFoundException.
                    if (goToSettings.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(goToSettings);
                    }
                    // Returns without onNext, so after coming back from settings the user is still
                    // on this page and must press a button again.
                    return;
                }
            }
            if (onNextListener != null) {
                onNextListener.onNext();
            }

        } else if (v == mBinding.yesButton) {

            // On this path the fragment does not call onNext; the permission result arrives at the
            // activity, not here.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Fine and background location are requested together below Android 11; from
                // Android 11 only fine location is requested. The result goes to the
                // activity under ONBOARDING_LOCATION_REQUEST_CODE.
                ActivityCompat.requestPermissions(getActivity(),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        OnboardingActivity.ONBOARDING_LOCATION_REQUEST_CODE);
            } else {
                // Permission is already held, so there is nothing to request and the flow moves on
                // directly.
                if (onNextListener != null) {
                    onNextListener.onNext();
                }
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // The state is chosen by the same isSymetia() == 1 rule and is reported on every resume.
        if (SymetiaCustomer.isSymetia() == 1) {
            TMMobile.tmTrackState("Registration:OB:Symetia:Landing:AgeCheck", null);
        } else {
            TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:AgeCheck", null);

        }
        Bundle bundleParams = new Bundle();
        bundleParams.putString("screen_name", "/livepass/agecheck");
        FirebaseManager.reportScreenView(bundleParams);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents calls into an activity the fragment no longer belongs to.
        onNextListener = null;
    }

}

/*
 * Onboarding screen with three switches for push notifications, location permission and hiding
 * scores, plus a continue button. Push changes run through one shared registration listener:
 * turning push on opts in and then submits default tags, while turning it off first submits every
 * tag as false and opts out only once that update succeeds, with mDisabling carrying that intent
 * between calls. The location switch never stores its own state; onResume re-reads the granted
 * permission each time. Every callback that touches the host activity checks mActivity, which is
 * only set between onAttach and onDetach.
 */
package com.belravel.nrl.live.onboarding;

import android.Manifest;
import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.gcm.NotificationTag;
import com.belravel.nrl.live.gcm.NotificationTags;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.util.config.Config;

public class PermissionFragment extends YinzFragment {

    SwitchCompat mPushSwitch;
    SwitchCompat mLocationSwitch;
    SwitchCompat mScoresSwitch;
    View mContinueButton;
    private Activity mActivity;

    /**
     * True only between disablePushNotifications and the next settings-update callback, so that a
     * successful update is followed by opt-out and a failed one is reported as an unregistration
     * error.
     */
    private boolean mDisabling;

    private final static int REQUEST_CODE_LOCATION_SETTINGS = 100;
    
    /**
     * Fires only on user changes, because resetPushSwitch and onCreateView set the checked state
     * while this listener is detached.
     */
    private CompoundButton.OnCheckedChangeListener mOnPushSwitchChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:permission:push", null);
                if(isChecked)
                {
                    enablePushNotifications();
                }
                else
                {
                    disablePushNotifications();
                }

        }
    };

    /**
     * Shared by opt-in, opt-out and tag updates. Toasts and switch resets are posted with
     * runOnUiThread so they run on the main thread whichever thread calls back.
     */
    private BetterC2DMManager.RegistrationListener mRegistrationListener = new BetterC2DMManager.RegistrationListener() {
        @Override
        public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {

            switch (code) {
                case REGISTRATION_SUCCESS:
                    DLog.v("BELRAVEL C2DM Settings", "Registration success.  Setting default tags.");
                    //when the user first registers, give them the defaults
                    enableDefaultNotifications();
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(mActivity, R.string.registration_success, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                case UNREGISTRATION_SUCCESS:
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(mActivity, R.string.unregistered_device, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRegistrationError(BetterC2DMManager.C2DMCode code) {

            if (mActivity != null) {
                switch (code) {
                    case REGISTRATION_ERROR_GENERAL:
                        Popup.popup(mActivity, "Registration Error", "There was a problem registering your device.  Please check your network connection and try again.");
                        break;
                    case UNREGISTRATION_ERROR_GENERAL:
                        Popup.popup(mActivity, "Unregistration Error", "There was a problem unregistering your device.  Please check your network connection and try again.");
                        break;
                    case REGISTRATION_ERROR_DEVICE_ID:
                        Popup.popup(mActivity, "Registration Error", "Your device is not currently supported for push notifications.  So that we can attempt to support your device in the future, please contact support@vendor.example and specify your device model and OS version.");
                        break;
                    default:
                        break;
                }

                // Puts the switch back to the stored opt-in flag, so a failed attempt does not
                // leave it showing a state the server never accepted.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetPushSwitch();
                    }
                });
            }
        }

        @Override
        public void onSettingsUpdateSuccess() {
            // Second step of disabling: tags are now all off, so unregister the device, reusing
            // this listener for the result.
            if (mDisabling) {
                mDisabling = false;
                BetterC2DMManager.optIn(false, this);
            }
        }

        @Override
        public void onSettingsUpdateError() {
            if (mDisabling) {
                mDisabling = false;
                // Reuses the error path so the user sees the unregistration popup and the switch
                // is reset.
                onRegistrationError(BetterC2DMManager.C2DMCode.UNREGISTRATION_ERROR_GENERAL);
            } else {
                if (mActivity != null) {
                    Popup.popup(mActivity, "Problem Updating Settings", "There was a problem updating your push settings.  Please check your network connection and try again.");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetPushSwitch();
                        }
                    });

                }
            }
        }
    };



    private CompoundButton.OnCheckedChangeListener mOnLocationChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:permission:location", null);


            if (isChecked) {
                // On Android 11 (R) and above only fine location is requested here, together with
                // a popup from Config; below that, background location is requested in the same
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,},
                            OnboardingActivity.ONBOARDING_LOCATION_REQUEST_CODE);
                    Config.addLocationPermissionPopUp(getActivity());

                }
                else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                            OnboardingActivity.ONBOARDING_LOCATION_REQUEST_CODE);
                }
            }
            else{
                // Send the user to this app's settings page so the permission can be revoked there
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opening app details is the only way offered to revoke the permission, since an
                // app cannot revoke its own grant. The resolveActivity check skips startActivity
                // when no settings screen handles the intent, which would otherwise throw.
                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                intent.setData(uri);
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

        }
    };

    private CompoundButton.OnCheckedChangeListener mOnHideScoreChangeListener = new CompoundButton.OnCheckedChangeListener()  {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TMMobile.tmTrackState("Registration:OB:Non-Symetia:Landing:permission:score", null);

            toggleScores(isChecked);


        }
    };

    /**
     * Re-syncs the location switch from the actual permission after returning from settings under
     * request code 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == REQUEST_CODE_LOCATION_SETTINGS)
        {
            mLocationSwitch.setChecked(isLocationEnabled());
        }
    }



    /**
     * Writes the preference asynchronously with apply and updates the in-memory
     * Config.HIDE_SCORES, so other screens see the change at once. Does nothing while the fragment
     * is detached.
     */
    private void toggleScores(boolean isChecked)
    {
        if(mActivity != null)
        {
            SharedPreferences settings = mActivity.getSharedPreferences("Application Settings Preferences Filename", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("Application Settings Preference Hide Scores Enabled", isChecked);
            editor.apply();
            Config.HIDE_SCORES = isChecked;
        }
    }

    /**
     * The listener is removed around setChecked; otherwise the programmatic change would fire
     * onCheckedChanged and start another enable or disable request.
     */
    private void resetPushSwitch() {
        mPushSwitch.setOnCheckedChangeListener(null);
        mPushSwitch.setChecked(BetterC2DMManager.HAS_OPTED_IN);
        mPushSwitch.setOnCheckedChangeListener(mOnPushSwitchChanged);
    }

    /**
     * Builds one value per server tag. The SUBSCRIBER and NON_SUBSCRIBER tags follow the account's
     * subscriber status and all others use their default. Example: tags SUBSCRIBER,
     * NON_SUBSCRIBER, NEWS with a subscriber and NEWS defaulting to false give values true, false,
     * false.
     */
    private void enableDefaultNotifications() {
        boolean isSubscriber = BelravelAccountManager.isLivePassSubscriber();

        NotificationTags data = BetterC2DMManager.getTagData();

        String[] tags = new String[data.size()];
        boolean[] vals = new boolean[data.size()];

        for (int i = 0; i < tags.length; i++) {
            tags[i] = data.get(i).tag_id;
            vals[i] = false;
        }

        for (int i = 0; i < tags.length; i++) {
            NotificationTag tagCfg = data.get(i);
            tags[i] = tagCfg.tag_id;

            String tag_id = tags[i];
            if ("SUBSCRIBER".equals(tag_id))
                vals[i] = isSubscriber;
            else if ("NON_SUBSCRIBER".equals(tag_id))
                vals[i] = !isSubscriber;
            else
                vals[i] = tagCfg.enabled_by_default;
        }

        DLog.v("BELRAVEL C2DM Settings", "Submitting change request for default tags: ");
        for (int i = 0; i < tags.length; i++) {
            DLog.v("tags[" + i + "] = " + tags[i]);
            DLog.v("values[" + i + "] = " + vals[i]);
        }

        BetterC2DMManager.updateSetting(tags, vals, mRegistrationListener);
    }


    /**
     * Sends false for every tag; the actual opt-out waits for onSettingsUpdateSuccess, which
     * checks the flag set here.
     */
    private void disablePushNotifications() {
        mDisabling = true; //if everything goes great, do unregistration after updating settings successfully

        NotificationTags data = BetterC2DMManager.getTagData();

        String[] tags = new String[data.size()];
        boolean[] vals = new boolean[data.size()];

        for (int i = 0; i < data.size(); i++) {
            tags[i] = data.get(i).tag_id;
            vals[i] = false;
        }
        BetterC2DMManager.updateSetting(tags, vals, mRegistrationListener);
    }
    /**
     * Result arrives in onRegistrationSuccess, where REGISTRATION_SUCCESS triggers the default tag
     * submission.
     */
    private void enablePushNotifications() {

        BetterC2DMManager.optIn(true,mRegistrationListener);
    }



    public static Fragment newInstance() {
        PermissionFragment fragment = new PermissionFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mPushSwitch = view.findViewById(R.id.push_switch);
        // Initial state is set before the listener is attached so showing the screen does not
        // register or unregister the device.
        mPushSwitch.setChecked(BetterC2DMManager.HAS_OPTED_IN);
        mPushSwitch.setOnCheckedChangeListener(mOnPushSwitchChanged);

        mLocationSwitch = view.findViewById(R.id.location_switch);
        // The location switch gets its state and listener in onResume, not here, so it is
        // refreshed each time the screen returns.
        mScoresSwitch = view.findViewById(R.id.hide_scores_switch);

        mScoresSwitch.setChecked(Config.HIDE_SCORES);
        mScoresSwitch.setOnCheckedChangeListener(mOnHideScoreChangeListener);

        mContinueButton = view.findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only hosts implementing OnNextListener can advance; otherwise the tap does
                // nothing and nothing is saved.
                if (mActivity instanceof OnNextListener) {
                    SharedPreferences prefs = getContext().getSharedPreferences("VERSION_INFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // commit writes synchronously, so the "Checked" marker is stored before onNext
                    // moves the flow on.
                    editor.putString("PERMISSIONS_CHECK", "Checked").commit();

                    // Tracked only when the customer check returns exactly 1.
                    if(SymetiaCustomer.isSymetia() == 1) {
                        TMMobile.tmTrackState("Registration:OB:Symetia:Success:Basic:Continue", null);
                    }

                    ((OnNextListener) mActivity).onNext();
                }
            }
        });



        return view;
    }

    private boolean isLocationEnabled() {
        // Checks only fine location; background location is not considered when deciding whether
        // the switch shows on.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(SymetiaCustomer.isSymetia() == 1) {
            TMMobile.tmTrackState("OB:Symetia:Success:Basic:permission", null);
        } else {
            TMMobile.tmTrackState("OB:Non-Symetia:Success:Basic:permission", null);

        }

        {

            // custom FA event
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "/livepass/permissions");
            FirebaseManager.reportScreenView(bundle);

        }

        // Detaching the listener while setting the state keeps a resume from firing a permission
        // request or opening settings; this also picks up changes made in system settings or the
        // permission dialog.
        mLocationSwitch.setOnCheckedChangeListener(null);
        mLocationSwitch.setChecked(isLocationEnabled());
        mLocationSwitch.setOnCheckedChangeListener(mOnLocationChangeListener);



    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so listener callbacks can reach the activity and can tell by null that the fragment
        // has gone.
        mActivity = activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, requested by the base fragment.
        return R.layout.permission_fragment_v3;
    }
}

package com.belravel.nrl.live.subscription;

import android.net.Uri;
import android.view.View;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nrl.live.billing.BillingActivity;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

/**
 * The login page of SubscriptionLoginActivity. Log in opens the NRL account login in the browser,
 * as the subscription flow's NRL_LOGIN_LINK state does; the host, a BillingActivity, exchanges the
 * code it returns and signs in with it. When the sign-on server can't be reached, the host's
 * LoginListener is told.
 */
public class SubscriptionLoginFragment extends YinzFragment {

    public static SubscriptionLoginFragment newInstance() {
        return new SubscriptionLoginFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscription_login_fragment;
    }

    @Override
    protected void populateViews() {
        rootView.findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final BillingActivity activity = (BillingActivity) getActivity();
        if (activity == null || v.getId() != R.id.login_button)
            return;

        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(activity.subscriptionConfig.getServerBaseUrl()),
                new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                    @Override
                    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration, AuthorizationException ex) {
                        if (serviceConfiguration == null) {
                            ((BillingActivity.LoginListener) activity).onLoginFailure(Integer.toString(ex.code), ex.errorDescription);
                            return;
                        }
                        // BillingActivity.onActivityResult reads authState when the browser returns.
                        activity.authState = new AuthState(serviceConfiguration);
                        activity.request = new AuthorizationRequest.Builder(serviceConfiguration, activity.subscriptionConfig.getClientId(),
                                ResponseTypeValues.CODE, Uri.parse(activity.subscriptionConfig.getRedirectUri()))
                                .setScope("openid email profile offline_access")
                                .build();
                        activity.startActivityForResult(activity.authService.getAuthorizationRequestIntent(activity.request, activity.customTabsIntent),
                                BillingActivity.RC_AUTH_LINK);
                    }
                });
    }
}

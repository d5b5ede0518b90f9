package com.belravel.nrl.live.account;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.util.config.Config;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the browser in the sign-on server's login: the user signs in there and the
 * server redirects back with a code. The screen's discovery (the OpenID configuration) is built from
 * nrl_config_9 (LoginAPI, TokenAPI) instead of being fetched; its token request goes to the HTTPS
 * stand-in (SignOnServer).
 */
public final class SignOnBrowser
{
    private SignOnBrowser() {
    }

    /**
     * What the login screens do once the token exchange has given a refresh token: sign in to the
     * sign-on server with it and keep it. Returns the failure code, or 0.
     */
    public static int signInWithRefreshToken(String refreshToken) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] failure = {0};
        BelravelAccountManager.authenticateUser(AuthenticationType.NRL, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object response) {
                BelravelAccountManager.setNrlRefreshToken(refreshToken);
                done.countDown();
            }

            @Override
            public void onFailure(AccountRequestType requestType, int error, SSOErrorResponse errorResponse) {
                failure[0] = error;
                done.countDown();
            }
        }, AccountCredentials.newInstance(AuthenticationType.NRL, refreshToken, Config.getSubscriptionConfig("").getClientId()));
        done.await(10, TimeUnit.SECONDS);
        StartProgram.waitForLoad(500);   // the linked accounts, asked for after the ticket
        return failure[0];
    }

    /**
     * Points the account calls at the test sign-on server (/sso-test), whose account holds an annual pass and
     * which answers signing in and unlinking 404.
     */
    public static void useTestSignOnServer() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Belravel account manager pref file name", Context.MODE_PRIVATE).edit()
                .putString("Environment Settings Preference Server", "TEST").commit();
        BelravelAccountManager.initializeBelraVelAccount(app);
    }

    /** Returns the login result to the screen with the request code the screen's login used. */
    public static void returnLogin(BillingActivity activity, int requestCode) {
        SubscriptionConfig config = Config.getSubscriptionConfig("");
        Uri base = Uri.parse(config.getServerBaseUrl());
        AuthorizationServiceConfiguration service = new AuthorizationServiceConfiguration(
                base.buildUpon().path(config.getLoginEndpoint()).build(),
                base.buildUpon().path(config.getTokenEndpoint()).build());
        activity.authState = new AuthState(service);
        AuthorizationRequest request = new AuthorizationRequest.Builder(service, config.getClientId(),
                ResponseTypeValues.CODE, Uri.parse(config.getRedirectUri()))
                .setScope("openid email profile offline_access")
                .build();
        Intent result = new AuthorizationResponse.Builder(request)
                .setState(request.getState())
                .setAuthorizationCode("CODE-0c51")
                .build()
                .toIntent();
        shadowOf(activity).callOnActivityResult(requestCode, android.app.Activity.RESULT_OK, result);
    }
}

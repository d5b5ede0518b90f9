/*
 * Puts an OpenID Connect sign-in in front of the account page. If the user is already
 * authenticated with the NRL account linked, the page opens at once in a Custom Tab. Otherwise the
 * issuer's configuration is fetched, an authorization-code request is started, and
 * onActivityResult exchanges the returned code for tokens. The refresh token is then used to link
 * the NRL account or to sign the user in. After that, ssoSuccess loads subscription and profile
 * data, copies the profile into BelravelAccountManager, and opens the account page or a game
 * scene. Error paths show a dialog whose OK button closes the screen.
 */
package com.belravel.nrl.live.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.subscription.NrlSSOSubscriber;
import com.belravel.nrl.live.subscription.data.Entry;
import com.belravel.nrl.live.subscription.data.ProfileData;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.team.TeamHelper;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NrlMyAccountGateActivity extends YinzUniversalActivity {

    private final String TAG = getClass().getSimpleName();
    private SubscriptionConfig config;
    /**
     * Built once in onCreate and reused by both paths that open the account page.
     */
    private Uri nrlUri;
    /**
     * Matches the sign-in result back to this screen in onActivityResult.
     */
    public static final int RC_AUTH = 1;
    /**
     * Used for both the authorization intent and the token exchange, so it must live until the
     * token callback; it is released in onDestroy.
     */
    private AuthorizationService authService;
    private CustomTabsIntent customTabsIntent;
    /**
     * Accumulates the discovery configuration, the authorization response and the token response
     * across the callbacks.
     */
    private AuthState authState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading layout stays visible while discovery, sign-in and profile loading run.
        setContentView(com.symetia.nrl.R.layout.nrl_loading_page);

        // One tab style is shared by the sign-in page and the account page.
        customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, com.symetia.nrl.R.color.titlebar_color))
                .build();

        authService = new AuthorizationService(this);


        config = Config.getSubscriptionConfig("");
        // Appends "/account/" to the base URL with no separator handling, so the base is expected
        // without a trailing slash.
        nrlUri = Uri.parse(String.format("%s%s", config.getServerBaseUrl(), "/account/"));

        // With a session and a linked NRL account, sign-in is skipped entirely and the gate
        // finishes so it leaves the back stack.
        if (BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {

            customTabsIntent.launchUrl(this, nrlUri);
            finish();

        } else {
            // Reads the OpenID discovery document from the server base URL. On failure an error
            // is shown, no sign-in is started, and the screen closes.
            AuthorizationServiceConfiguration
                    .fetchFromIssuer(Uri.parse(config.getServerBaseUrl())
                            , new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                                @Override
                                public void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration serviceConfiguration, @Nullable AuthorizationException e) {
                                    if (e != null) {
                                        Log.e(TAG, "failed to fetch configuration");
                                        // The screen closes only once the user dismisses the
                                        // dialog.
                                        failure("Error logging you in, please try again later");
                                        return;
                                    }
                                    // If both the configuration and the error are null, nothing
                                    // further happens and the loading layout remains.
                                    if (serviceConfiguration != null) {
                                        // authState is normally set here, before the sign-in
                                        // intent starts; onActivityResult creates it if this
                                        // instance has none yet.
                                        authState = new AuthState(serviceConfiguration);
                                        // Requests an authorization code. The offline_access scope
                                        // is what asks for a refresh token, and onActivityResult
                                        // proceeds only if one comes back.
                                        AuthorizationRequest authRequest = new AuthorizationRequest
                                                .Builder(serviceConfiguration, config.getClientId(), "code", Uri.parse(config.getRedirectUri()))
                                                .setScope("openid email profile offline_access")
                                                .build();

                                        Intent authIntent = authService
                                                .getAuthorizationRequestIntent(authRequest, customTabsIntent);
                                        startActivityForResult(authIntent, RC_AUTH);
                                    }
                                }
                            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Results for any other request code are ignored.
        if (requestCode == RC_AUTH) {
            // Both values are read from the returned intent. A cancelled or failed sign-in yields
            // an exception rather than a response.
            AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
            AuthorizationException e = AuthorizationException.fromIntent(data);
            if (authState == null) {
                authState = new AuthState(response, e);
            } else {
                authState.update(response, e);
            }
            // A sign-in error closes the screen silently, with no dialog, unlike the discovery and
            // token failures.
            if (e != null) {
                Log.e(TAG, "failed to fetch response");
                finish();
            } else {
                // When both response and error are null, no token request is made and the screen
                // stays open.
                if (response != null) {
                    authService.performTokenRequest(response.createTokenExchangeRequest(), new AuthorizationService.TokenResponseCallback() {
                        @Override
                        public void onTokenRequestCompleted(@Nullable TokenResponse tokenResponse, @Nullable AuthorizationException ex) {
                            authState.update(tokenResponse, ex);
                            // Only the refresh token is carried forward; a token response without
                            // one counts as a failure.
                            if (tokenResponse != null && tokenResponse.refreshToken != null)
                                success(tokenResponse.refreshToken);
                            else {
                                failure("Error logging you in, please try again later");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the service's browser binding; it runs before super so the service is gone
        // before the activity is torn down.
        authService.dispose();
        super.onDestroy();
    }

    /**
     * A signed-in user gets the NRL account linked to the existing session; otherwise the user is
     * signed in with NRL credentials. Both paths store the refresh token only after the account
     * call succeeds, then continue to ssoSuccess.
     */
    private void success(final String refreshToken) {
        if (BelravelAccountManager.isUserAuthenticated()) {
            BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType requestType, Object response) {
                    BelravelAccountManager.setNrlRefreshToken(refreshToken);
                    ssoSuccess();
                }

                @Override
                public void onFailure(AccountRequestType requestType, int error, SSOErrorResponse errorResponse) {
                    ssoFailure(error, errorResponse);
                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, refreshToken, config.getClientId()), true);
        } else {
            // Builds the same credentials as the linking path: NRL type, the refresh token and the
            // configured client id.
            BelravelAccountManager.authenticateUser(AuthenticationType.NRL, new BelravelAccountManager
                    .AccountRequestListener() {

                @Override
                public void onSuccess(AccountRequestType requestType, Object response) {

                    BelravelAccountManager.setNrlRefreshToken(refreshToken);
                    ssoSuccess();

                }


                @Override
                public void onFailure(AccountRequestType requestType, int error, SSOErrorResponse errorResponse) {

                    ssoFailure(error, errorResponse);

                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, refreshToken, config.getClientId()));
        }
    }

    /**
     * The subscription status result is discarded and serves only to run before the profile
     * request. A failure in either request reaches onError. Work runs on the IO scheduler and
     * results arrive on the main thread, so onNext can open screens.
     */
    private void ssoSuccess() {
        AuthenticationApi.getInstance()
                .subscriptionStatus()
                .flatMap(new Func1<SubscriptionData, Observable<ProfileData>>() {
                    @Override
                    public Observable<ProfileData> call(SubscriptionData subscriptionData) {
                        return AuthenticationApi.getInstance().nrlProfileData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NrlSSOSubscriber<ProfileData>(this) {
                    @Override
                    public void onNext(ProfileData profileData) {
                        extractProfileData(profileData);
                        // The "Unity" extra set to "FlickKickGame" replaces the account page with
                        // the game scene, resolved through the URL resolver with DO_NOT_LAUNCH.
                        if ("FlickKickGame".equals(getIntent().getStringExtra("Unity"))){
                            finish();
                            YCUrl config = new YCUrl("yc://action/UNITY?scene_id=0&unity_config=https://assets.example/shared/Unity/fieldgoal/config.json");
                            YCUrlResolver.resolveUrl(config, NrlMyAccountGateActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH);
                        }else {
                            customTabsIntent.launchUrl(NrlMyAccountGateActivity.this, nrlUri);
                            finish();
                        }


                    }

                    @Override
                    public void onCompleted() {
                    }

                    // The parent subscriber handles the error first, then this screen closes.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        finish();
                    }
                });
    }

    /**
     * Each profile entry is matched against known keys and stored through BelravelAccountManager.
     * Unknown keys are ignored, and most keys skip empty values. A later entry with the same key
     * overwrites an earlier one.
     */
    private void extractProfileData(ProfileData profileData) {
        for (Entry entry : profileData.getEntry()) {
            // The birth date is parsed as yyyy-MM-dd with no emptiness check; any unparsable value
            // leaves the over-18 flag unchanged.
            if (entry.getKey().equals("birth_date")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    Date date = dateFormat.parse(entry.getValue());
                    Calendar calendar = Calendar.getInstance();
                    // The cutoff is the current moment minus 18 years. The parsed date is
                    // midnight, so someone turning 18 today already counts as over 18.
                    calendar.add(Calendar.YEAR, -18);
                    BelravelAccountManager.setIsOver18(date.before(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (entry.getKey().equals("email") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setUserEmail(entry.getValue());
            } else if (entry.getKey().equals("nrl_favorite_nrl_team") && TextUtils.isDigitsOnly(entry.getValue())) {
                Node teams = ConfigLoader.retrieveConfig("teams_2018");
                List<Node> teamsList = teams.getChildrenWithName("Team");
                for (Node team : teamsList) {
                    if (team.getAttributeWithName("Id").equals(entry.getValue())) {
                        TeamHelper favTeam = new TeamHelper(this, null);
                        Log.d("FAVTEAM", "onNext() called with: profileData = [" + entry.getValue() + "]");
                        favTeam.setFavoriteTeam(team.getAttributeWithName("Id"), team.getAttributeWithName("TriCode"), team.getAttributeWithName("Name"));
                        break;
                    }
                }
            } else if (entry.getKey().equals("verified") && !TextUtils.isEmpty(entry.getValue())) {
                // Any value other than "true", compared ignoring case, stores false.
                BelravelAccountManager.setNrlUserHasVerified(entry.getValue().equalsIgnoreCase("true"));
            } else if (entry.getKey().equals("gender") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setGender(entry.getValue());
            } else if (entry.getKey().equals("birth_year") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setBirthYear(entry.getValue());
            } else if (entry.getKey().equals("nrl_id") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setNrlId(entry.getValue());
            } else if (entry.getKey().equals("nrl_favorite_state_team") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setStatefav(entry.getValue());
            } else if (entry.getKey().equals("nrl_favorite_national_team") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setNationalfav(entry.getValue());
            } else if (entry.getKey().equals("first_name") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setFirstName(entry.getValue());
            } else if (entry.getKey().equals("last_name") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setLastName(entry.getValue());
            }
        }
    }

    /**
     * Posts to the UI thread so the dialog can be shown whichever thread the account callback
     * used. The server's title and message are used only when both are non-empty. Example: title
     * "Login failed" with error 401 shows "Login failed: 401". Otherwise a generic dialog appears.
     * Either way, OK closes the screen.
     */
    private void ssoFailure(final int error, @Nullable final SSOErrorResponse errorResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorResponse == null || TextUtils.isEmpty(errorResponse.errorMessage)
                        || TextUtils.isEmpty(errorResponse.errorTitle)) {
                    new AlertDialog.Builder(
                            NrlMyAccountGateActivity.this)
                            .setTitle("Error")
                            .setMessage("And error has occurred, please try again later")
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                }
                            })
                            .create()
                            .show();
                } else {
                    new AlertDialog.Builder(
                            NrlMyAccountGateActivity.this)
                            .setTitle(errorResponse.errorTitle + ": " + error)
                            .setMessage(errorResponse.errorMessage)
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });

    }

    /**
     * Shows the dialog on the calling thread with no thread switch. It is used from the discovery
     * and token callbacks, and OK closes the screen.
     */
    private void failure(final String errorMessage) {
        new AlertDialog.Builder(
                NrlMyAccountGateActivity.this)
                .setTitle(com.symetia.nrl.R.string.error)
                .setMessage(errorMessage)
                .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .create()
                .show();
    }
}

/*
 * Gates access to the user's club page behind an NRL account sign-in and an email-verification
 * check. If an NRL account is already linked with a stored refresh token, it re-authenticates with
 * that token, loads the profile and then either opens the team screen or shows the
 * email-not-verified layout. Otherwise it shows a login popup whose Continue button starts an
 * OpenID authorization-code flow in a Custom Tab through AppAuth. The refresh token from the code
 * exchange then links or authenticates the account, after which subscription status and profile
 * are fetched and the same routing is applied. extractProfileData sets isVerified and is48Hrs, and
 * both profile callbacks read these flags right after it returns.
 */
package com.belravel.nrl.live.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.subscription.NrlSSOSubscriber;
import com.belravel.nrl.live.subscription.data.Entry;
import com.belravel.nrl.live.subscription.data.ProfileData;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.util.config.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements View.OnClickListener only for the login-popup layout. The linked-account layout gives
 * its Continue button a separate listener that just closes the dialog.
 */
public class MyClubAuthAlertDialogActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Taken from the runtime class, so a subclass logs under its own name. It is used only for
     * error logs in the authorization flow.
     */
    private final String TAG = getClass().getSimpleName();
    private SubscriptionConfig subscriptionConfig;
    private AuthorizationService authService;
    private CustomTabsIntent customTabsIntent;
    /**
     * Request code that onActivityResult matches to recognise the result of the authorization
     * intent.
     */
    private static final int RC_AUTH = 1;
    /**
     * Looked up by the same id as rootView on the linked-account layout, and kept hidden until the
     * profile shows the user must verify their email.
     */
    ViewGroup group;
    private AuthorizationRequest request;
    private AuthState authState;
    /**
     * Intent extra key. When true, openFavouriteTeam opens the team grid even if a favourite is
     * stored. It defaults to false when absent.
     */
    public static final String IS_CHOOSE_CLUB = "my club auth alert dialog choose club";
    private boolean isChooseClub;
    View continueButton;
    ViewGroup rootView;
    ProgressBar progressBar;
    private Gson gson;
    private CompositeSubscription mSubscriptions;
    Subscription subscription;
    /**
     * True when the account's creation timestamp is more than 48 hours before now. It is set only
     * from a parsable "timestamp_create" profile entry, so otherwise it keeps its previous value
     * (initially false).
     */
    private boolean is48Hrs;
    /**
     * Set from the "verified" profile entry and read straight after extractProfileData to choose
     * between routing and the not-verified message.
     */
    private boolean isVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires for window features. Both
        // branches below call setContentView after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        subscriptionConfig = Config.getSubscriptionConfig("");
        // Holds a Custom Tabs connection and is released in onDestroy via dispose().
        authService = new AuthorizationService(this);
        gson = new Gson();
        mSubscriptions = new CompositeSubscription();

        customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, com.symetia.nrl.R.color.titlebar_color))
                .build();

        // Read before either branch, because openFavouriteTeam uses it in both the linked-account
        // path and the login path.
        isChooseClub = getIntent().getBooleanExtra(IS_CHOOSE_CLUB, false);
        // Silent path only when the account is linked and a non-empty refresh token is stored.
        // Otherwise the user has to sign in through the popup.
        if(BelravelAccountManager.isAccountLinked(AuthenticationType.NRL) && !TextUtils.isEmpty(BelravelAccountManager.getNrlRefreshToken())) {
            setContentView(com.symetia.nrl.R.layout.nrl_open_id_email_not_verified);
            group = findViewById(com.symetia.nrl.R.id.root_view);
            // Content stays hidden while the profile loads, so a user who gets routed to the team
            // screen never sees this layout.
            group.setVisibility(View.GONE);
            continueButton = findViewById(com.symetia.nrl.R.id.continue_button);
            progressBar = findViewById(com.belravel.nrl.R.id.progress_bar);
            rootView = findViewById(com.symetia.nrl.R.id.root_view);
            if (continueButton != null){
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            // The stored refresh token is the credential. The profile is requested only after this
            // authentication succeeds.
            BelravelAccountManager.authenticateUser(AuthenticationType.NRL, new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType requestType, Object userData) {
                    // Kept in a field so onDestroy can cancel it. The network call runs on the IO
                    // scheduler and results arrive on the main thread, because onNext changes
                    // views and starts activities.
                    subscription = AuthenticationApi.getInstance().nrlProfileData()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NrlSSOSubscriber<ProfileData>(MyClubAuthAlertDialogActivity.this) {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable error) {
                                    super.onError(error);
                                    // Any profile error closes the dialog after the base
                                    // subscriber's own handling.
                                    finish();
                                }

                                @Override
                                public void onNext(ProfileData profileData) {
                                    // Must run first: it sets isVerified and is48Hrs and stores
                                    // the favourite team that TeamHelper reads on the next lines.
                                    extractProfileData(profileData);
                                    TeamHelper teamHelper = new TeamHelper(MyClubAuthAlertDialogActivity.this, null);
                                    String id = teamHelper.getFavoriteTeamId();
                                    // Verified users are recorded and routed. Unverified users are
                                    // still routed while the account is at most 48 hours old. For
                                    // example, an account created 30 hours ago gives is48Hrs false
                                    // and opens the team, while one created 50 hours ago reveals
                                    // the not-verified message instead.
                                    if(isVerified){
                                        BelravelAccountManager.setNrlUserHasVerified();
                                        openFavouriteTeam(id);
                                    } else if(!is48Hrs){
                                        openFavouriteTeam(id);
                                    } else {
                                        group.setVisibility(View.VISIBLE);
                                    }

                                }
                            });
                }

                @Override
                public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse errorResponse) {
                    // Failure to refresh with the stored token closes the dialog without any
                    // message.
                    finish();
                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, BelravelAccountManager.getNrlRefreshToken(), subscriptionConfig.getClientId()));
        } else {
            setContentView(com.symetia.nrl.R.layout.nrl_open_id_login_no_login_popup);
            continueButton = findViewById(com.symetia.nrl.R.id.continue_button);
            progressBar = findViewById(com.belravel.nrl.R.id.progress_bar);
            rootView = findViewById(com.symetia.nrl.R.id.root_view);
            if (continueButton != null) continueButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with enableIntercept in onStop, so MedalliaDigital intercepts are suppressed only
        // while this dialog is visible.
        MedalliaDigital.disableIntercept();
    }

    @Override
    protected void onStop() {
        MedalliaDigital.enableIntercept();
        super.onStop();

    }

    @Override
    public void onClick(View view) {
        // Hides the content, blocks repeat taps and shows the spinner while the discovery document
        // loads. Each failure path undoes this through showPopupAgain or the equivalent steps in
        // onActivityResult.
        rootView.setVisibility(View.INVISIBLE);
        continueButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        launchAppAuthSdk();
    }


    /**
     * Walks every profile entry and dispatches on its key through one if/else chain, so each entry
     * is handled by the first matching branch. Keys with no branch are ignored, and most values
     * are written to BelravelAccountManager only when non-empty.
     */
    private void extractProfileData(ProfileData profileData){
        for(Entry entry : profileData.getEntry()){
            if(entry.getKey().equals("birth_date")){
                // A birth_date parses to midnight of that day and is compared with the current
                // time minus 18 years. Someone born on this calendar day 18 years ago therefore
                // counts as over 18 once the current time is past midnight. A parse failure only
                // prints the stack trace and leaves the over-18 flag untouched.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    Date date = dateFormat.parse(entry.getValue());
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.YEAR, -18);
                    BelravelAccountManager.setIsOver18(date.before(cal.getTime()));
                    cal.setTime(date);


                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else if(entry.getKey().equals("nrl_favorite_nrl_team")){
                // Only an all-digit value is looked up. The first Team node in the "teams_2018"
                // config whose Id attribute equals the value supplies the Id, TriCode and Name to
                // store. An id with no matching node leaves the stored favourite unchanged.
                if(TextUtils.isDigitsOnly(entry.getValue())){
                    Node configNode = ConfigLoader.retrieveConfig("teams_2018");
                    for (Node teamNode : configNode.getChildrenWithName("Team")) {
                        if(teamNode.getAttributeWithName("Id").equals(entry.getValue())) {
                            TeamHelper teamHelper = new TeamHelper(this, null);
                            Log.d("FAVTEAM","onNext() called with: profileData = [" + entry.getValue() + "]");
                            teamHelper.setFavoriteTeam(teamNode.getAttributeWithName("Id"), teamNode.getAttributeWithName("TriCode"),
                                    teamNode.getAttributeWithName("Name"));
                            break;
                        }
                    }
                }
            } else if(entry.getKey().equals("email") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setUserEmail(entry.getValue());
            }
            else if(entry.getKey().equals("first_name") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setFirstName(entry.getValue());
            }
            else if(entry.getKey().equals("last_name") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setLastName(entry.getValue());
            }

            else if(entry.getKey().equals("verified") && !TextUtils.isEmpty(entry.getValue())){
                // The comparison ignores case, so "TRUE" and "True" also mark the user verified,
                // and any other non-empty value clears the flag.
                isVerified = entry.getValue().equalsIgnoreCase("true");
            }

            else if(entry.getKey().equals("timestamp_create") && !TextUtils.isEmpty(entry.getValue())){
                try {
                    Date date = DateFormatter.parseIso8601(entry.getValue());
                    Calendar cal = Calendar.getInstance();
                    // Creation time is compared with now minus 48 hours. A value parsed as 50
                    // hours ago gives true and one 10 hours ago gives false. Parse failures leave
                    // is48Hrs as it was.
                    cal.add(Calendar.HOUR, -48);
                    is48Hrs = date.before(cal.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            else if(entry.getKey().equals("gender") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setGender(entry.getValue());
            }
            else if(entry.getKey().equals("birth_year") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setBirthYear(entry.getValue());
            }
            else if(entry.getKey().equals("nrl_id") && !TextUtils.isEmpty(entry.getValue())) {
                BelravelAccountManager.setNrlId(entry.getValue());
            }
            else if(entry.getKey().equals("nrl_favorite_state_team") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setStatefav(entry.getValue());
            }
            else if(entry.getKey().equals("nrl_favorite_national_team") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setNationalfav(entry.getValue());
            }
            else if(entry.getKey().equals("first_name") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setFirstName(entry.getValue());
            }

            else if(entry.getKey().equals("last_name") && !TextUtils.isEmpty(entry.getValue())){
                BelravelAccountManager.setLastName(entry.getValue());
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the silent-path profile request and the ssoSuccess chain so their callbacks
        // don't touch a destroyed activity. Disposing the service then releases its Custom Tabs
        // connection.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        mSubscriptions.unsubscribe();
        authService.dispose();
    }

    /**
     * Fetches the issuer's OpenID discovery document from the configured base URL, then builds a
     * code-flow request from it. The "offline_access" scope asks for a refresh token, which
     * onActivityResult needs in order to continue. A failed fetch restores the popup.
     */
    private void launchAppAuthSdk(){

        final AuthorizationServiceConfiguration.RetrieveConfigurationCallback retrieveConfigurationCallback = new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {

            @Override
            public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration, AuthorizationException exception) {
                if (exception != null) {
                    Log.e(TAG, "failed to fetch configuration");
                    showPopupAgain();
                    return;
                }

                if (serviceConfiguration != null) {
                    // Fresh state per attempt, so a previous attempt's authorization and token
                    // results don't carry over.
                    authState = new AuthState(serviceConfiguration);

                    AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(serviceConfiguration,
                            subscriptionConfig.getClientId(),
                            ResponseTypeValues.CODE,
                            Uri.parse(subscriptionConfig.getRedirectUri()));

                    request = builder
                            .setScope("openid email profile offline_access")
                            .build();

                    Intent authIntent = authService.getAuthorizationRequestIntent(request, customTabsIntent);
                    // The browser result comes back to onActivityResult under RC_AUTH.
                    startActivityForResult(authIntent, RC_AUTH);
                }

            }
        };

        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(subscriptionConfig.getServerBaseUrl()), retrieveConfigurationCallback);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with any other request code are ignored here.
        if (requestCode == RC_AUTH) {

            AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
            AuthorizationException ex = AuthorizationException.fromIntent(data);
            // authState can be null when no discovery fetch completed in this instance. A bare
            // state is created so update() can record the response.
            if (authState == null) {
                authState = new AuthState();
            }
            authState.update(resp, ex);


            // An authorization error restores the popup and re-enables Continue, so the user can
            // retry without reopening the dialog.
            if (ex != null) {
                Log.e(TAG, "failed to fetch response");
                if (rootView != null && progressBar != null) {
                    rootView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                continueButton.setClickable(true);
                return;
            }

            if (resp != null) {

                authService.performTokenRequest(
                        resp.createTokenExchangeRequest(),
                        new AuthorizationService.TokenResponseCallback() {
                            @Override
                            public void onTokenRequestCompleted(
                                    final TokenResponse tokenResponse,
                                    AuthorizationException exception) {

                                // Records the token result in authState before checking it,
                                // whether or not the exchange succeeded.
                                authState.update(tokenResponse, exception);

                                // The refresh token is what gets linked or authenticated, so a
                                // response without one counts as a failure even if an access token
                                // came back.
                                if (tokenResponse == null || tokenResponse.refreshToken == null) {
                                    Toast.makeText(MyClubAuthAlertDialogActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                    showPopupAgain();
                                } else {
                                    success(tokenResponse.refreshToken);
                                }
                            }
                        });
            }
        }
    }

    /**
     * code holds the refresh token from the exchange. A user already signed in to the app has the
     * NRL account linked to it; otherwise the token itself authenticates the user. In both cases
     * the token is stored only after the account call succeeds, so a failure leaves any earlier
     * stored token in place.
     */
    private void success(final String code) {

        if (BelravelAccountManager.isUserAuthenticated()) {
            BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType requestType, Object userData) {
                    BelravelAccountManager.setNrlRefreshToken(code);
                    ssoSuccess();
                }

                @Override
                public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse errorResponse) {
                    ssoFailure(errorCode, errorResponse);
                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId()), true);
        } else {
            BelravelAccountManager.authenticateUser(AuthenticationType.NRL, new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType requestType, Object userData) {
                    BelravelAccountManager.setNrlRefreshToken(code);
                    ssoSuccess();
                }

                @Override
                public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse errorResponse) {
                    ssoFailure(errorCode, errorResponse);
                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId()));
        }

    }

    private void ssoFailure(final int code, final SSOErrorResponse response) {
        // Posting to the UI thread lets the views and dialog be changed whichever thread the
        // listener calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopupAgain();
                // A specific message needs both a title and a message. The error code is appended
                // to the title, so title "Sign-in failed" with code 401 shows "Sign-in failed:
                // 401". Anything less falls back to the generic dialog.
                if (response != null && !TextUtils.isEmpty(response.errorMessage) && !TextUtils.isEmpty(response.errorTitle)) {
                    new AlertDialog.Builder(MyClubAuthAlertDialogActivity.this)
                            .setTitle(response.errorTitle + ": " + code)
                            .setMessage(response.errorMessage)
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                } else {
                    new AlertDialog.Builder(MyClubAuthAlertDialogActivity.this)
                            .setTitle("Error")
                            .setMessage("And error has occurred, please try again later")
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    private void ssoSuccess() {
        // The subscription status response is discarded and serves only to order the calls, so the
        // profile is fetched after the status call succeeds. The chain is added to mSubscriptions
        // so onDestroy can cancel it.
        mSubscriptions.add(AuthenticationApi.getInstance().subscriptionStatus()
                .flatMap(new Func1<SubscriptionData, Observable<ProfileData>>() {
                    @Override
                    public Observable<ProfileData> call(SubscriptionData subscriptionResponse) {
                        return AuthenticationApi.getInstance().nrlProfileData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NrlSSOSubscriber<ProfileData>(this) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        finish();
                    }

                    @Override
                    public void onNext(ProfileData profileData) {
                        extractProfileData(profileData);
                        TeamHelper teamHelper = new TeamHelper(MyClubAuthAlertDialogActivity.this, null);
                        String id = teamHelper.getFavoriteTeamId();
                        // Like the linked-account path, this honours the verification state and the
                        // choose-club extra.
                        if (!isVerified && is48Hrs) {
                            // Replaces the login popup with the not-verified layout, whose
                            // Continue only closes the dialog. The return skips routing to the
                            // team screen.
                            setContentView(com.symetia.nrl.R.layout.nrl_open_id_email_not_verified);
                            findViewById(com.symetia.nrl.R.id.continue_button).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            return;
                        }
                        if (isVerified) {
                            BelravelAccountManager.setNrlUserHasVerified();
                        }
                        openFavouriteTeam(id);
                    }
                }));


    }

    /** Brings back the popup's content and its Continue button, and hides the spinner. */
    private void showPopupAgain() {
        // Reverses the hiding done in onClick. It relies on rootView, continueButton and
        // progressBar having been found in onCreate.
        rootView.setVisibility(View.VISIBLE);
        continueButton.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens the favourite team's page, or the team grid when no favourite is stored (an empty id
     * or "-1") or the choose-club extra is set, and closes this dialog.
     */
    private void openFavouriteTeam(String id) {
        Intent i;
        // For example, id "12" with the choose-club extra unset opens TeamActivity with EXTRA_ID
        // "12", while "-1", an empty id or the extra set to true opens TeamGridActivity.
        if (!id.isEmpty() && !id.equals("-1") && !isChooseClub) {
            i = new Intent(MyClubAuthAlertDialogActivity.this, TeamActivity.class);
            i.putExtra(TeamActivity.EXTRA_ID, id);
        } else {
            i = new Intent(MyClubAuthAlertDialogActivity.this, TeamGridActivity.class);
        }
        startActivity(i);
        // Closing after starting the next screen means Back doesn't return to this dialog.
        finish();
    }
}

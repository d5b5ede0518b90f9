/*
 * Holds one signed-in user's account session, profile, linked account types and subscription flags
 * in static fields, and mirrors most of them into one private SharedPreferences file so they
 * survive restarts. initializeBelraVelAccount loads that state and runs the SSO version migration.
 * It also registers a bus handler for the one-time refresh-token sign-in, and a radio listener.
 * Each listener-based SSO request runs on its own new Thread and ends in callbackForSSOMethod.
 * That method switches on the HTTP status and request type, updates the cached ticket, yinz id,
 * authList, profile and seat info, and only then calls the caller's listener on that worker
 * thread. Radio and live-stream flags post start and stop events on RxBus and gate the betting
 * checks, and the profile getters fall back to "unknown" or empty strings.
 */
package com.belravel.nrl.live.account;

import android.TMMobile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.SubscriptionConfigLoadedEvent;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticateUserMethod;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.BeginPasswordResetMethod;
import com.belravel.nrl.live.account.api.CarrierCheckMethod;
import com.belravel.nrl.live.account.api.CheckAvailableMethod;
import com.belravel.nrl.live.account.api.FinishPasswordResetMethod;
import com.belravel.nrl.live.account.api.GetCombinedProfileMethod;
import com.belravel.nrl.live.account.api.GetLinkedAccountsMethod;
import com.belravel.nrl.live.account.api.GetSeatInfoMethod;
import com.belravel.nrl.live.account.api.LinkAccountMethod;
import com.belravel.nrl.live.account.api.ProfileSegmentMethod;
import com.belravel.nrl.live.account.api.RegisterTicketmasterUserMethod;
import com.belravel.nrl.live.account.api.RegisterUserMethod;
import com.belravel.nrl.live.account.api.SegmentationTokenMethod;
import com.belravel.nrl.live.account.api.UnlinkAccountMethod;
import com.belravel.nrl.live.account.api.ValidatePasswordResetMethod;
import com.belravel.nrl.live.account.api.VerifyAccountMethod;
import com.belravel.nrl.live.account.api.base.SSOCredentials;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.api.base.SSORestMethodResult;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.account.data.AnonymousLoginCredentials;
import com.belravel.nrl.live.account.data.AuthTicketInfo;
import com.belravel.nrl.live.account.data.AuthedUserAccounts;
import com.belravel.nrl.live.account.data.AvailabilityCheck;
import com.belravel.nrl.live.account.data.CarrierCheck;
import com.belravel.nrl.live.account.data.ForgotPasswordData;
import com.belravel.nrl.live.account.data.LinkedAccounts;
import com.belravel.nrl.live.account.data.ProfileData;
import com.belravel.nrl.live.account.data.RegistrationData;
import com.belravel.nrl.live.account.data.SSOConfigData;
import com.belravel.nrl.live.account.data.SeatInfo;
import com.belravel.nrl.live.account.data.SegmentationToken;
import com.belravel.nrl.live.account.data.UserStateRecord;
import com.belravel.nrl.live.account.data.UserStateRecords;
import com.belravel.nrl.live.account.data.VerifyResult;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.gcm.StatusNotificationDialogActivity;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.subscription.NrlSSOSubscriber;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.team.TeamHelper;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Process-wide account state, held in static fields and mirrored into one private
 * SharedPreferences file. initializeBelraVelAccount must run before any setter, since nearly every
 * setter and reader dereferences the context it stores.
 */
public class BelravelAccountManager {
    /**
     * Fallback returned by getGender, getStatefav, getNationalfav, getBirthYear and
     * getFavoriteTeam whenever the stored value is empty.
     */
    private static final String STRING_UNKNOWN = "unknown";
    /**
     * Stays empty until initializeBelraVelAccount picks a sign-on URL string resource based on the
     * environment-settings server entry.
     */
    public static String YC_AUTH_BASE_URL = "";
    /**
     * Passed to AuthenticateUserMethod on every sign-in, and checked by loadConfigSync before it
     * reloads user data; loadConfigSync can overwrite it from the parsed SSO config.
     */
    public static boolean SSO_V2_WORKFLOWS_ENABLED = true;
    /**
     * When false, registerUser, registerTicketmasterUser, authenticateUser, verifyUserAccount and
     * requestAuthedUserAccounts return at once without starting a thread or calling the listener.
     */
    public static boolean YC_ACCOUNT_ENABLED = true;
    /**
     * Default subscription type: read back when no type is stored, and written by logoutSync and
     * by cancelSportsPass when the sports pass is dropped.
     */
    public static String FREE_TRIAL = "Free Trial";
    /**
     * Every PREFERENCE_ key below is stored in this one private file; setIsOver18 also writes a
     * second, separate file.
     */
    private static final String PREFERENCES_FILE_NAME = "Belravel account manager pref file name";
    private static final String PREFERENCE_ACCESS_TOKEN = "Belravel account manager pref ticket";
    private static final String PREFERENCE_YINZ_ID = "Belravel account manager pref yinz id";
    private static final String PREFERENCE_EXPIRATION = "Belravel account manager pref expires in";
    private static final String PREFERENCE_AUTHORIZED = "Belravel account manager pref Authorized";
    private static final String PREFERENCE_USERNAME = "Belravel account manager pref username";
    private static final String PREFERENCE_USER_PROFILE = "Belravel account manager pref user profile v2";
    /**
     * Older profile key; initializeBelraVelAccount deletes it if present, and profiles are read
     * and written only under the v2 key.
     */
    private static final String PREFERENCE_USER_PROFILE_DEPRECATED = "Belravel account manager pref user profile";
    /**
     * Holds the name of the deprecated single AuthenticationType, read back with valueOf, so the
     * stored text must match an enum constant name.
     */
    private static final String PREFERENCE_AUTH_TYPE = "Belravel account manager pref authentication type";
    /**
     * Gson JSON of authList, the set of account types linked to the current login; rewritten in
     * full by each add, remove or set.
     */
    private static final String PREFERENCE_AUTH_LIST = "Belravel account manager pref authentication list";
    /**
     * Gson JSON of userStateRecords, a map from yinz id to per-feature terms-and-conditions state;
     * logoutSync keeps this entry.
     */
    private static final String PREFERENCE_USER_RECORDS = "Belravel account manager user records";
    private static final String PREFERENCE_SEAT_INFO = "Belravel account manager pref ticketing info";
    /**
     * Last migrated SSO schema version, compared with SSO_VERSION in initializeBelraVelAccount; a
     * missing entry reads as 0.
     */
    private static final String PREFERENCE_SSO_VERSION = "Belravel account manager pref sso version";
    private static final String PREFERENCE_OVER_18 = "Belravel account manager pref over 18";
    /**
     * Written to PREFERENCE_SSO_VERSION after migration. Raising it reruns the migration step in
     * initializeBelraVelAccount.
     */
    public static int SSO_VERSION = 2;
    private static final String PREFERENCE_IS_LIVE_PASS_SUB = "Belravel account manager pref is live pass sub";
    private static final String PREFERENCE_IS_LIVE_PASS_SUB_2018 = "Belravel account manager pref is live pass sub post 2018";
    private static final String PREFERENCE_NRL_REFRESH_TOKEN = "Belravel account manager pref nrl refresh token";
    private static final String PREFERENCE_NRL_SUBSCRIPTION_TYPE = "Belravel account manager pref subscription type";
    private static final String PREFERENCE_NRL_SUBSCRIPTION_PRODUCT = "Belravel account manager pref subscription product";
    /**
     * Counter cycled by updateAttemptsForAutoSportsPassSubscription, read back as 0 when absent.
     */
    private static final String PREFERENCE_AUTO_SPORTSPASS_ATTEMPTS =
        "Belravel account manager pref number of attempts for auto subscription";
    private static final String PREFERENCE_AUTO_SPORTSPASS_ODER =
            "Belravel account manager pref for auto subscription order id";
    private static final String PREFERENCE_NRL_USER_HAS_VERIFIED = "Belravel account manager nrl user has verified";
    /**
     * Set to true by setDeclinedAutoEnrollPermanent; no method here resets it, and logoutSync does
     * not remove it.
     */
    private static final String PREFERENCE_USER_HAS_DECLINED_AUTO_ENROLL_PERMANENT =
            "Belravel account manager pref has decined auto enroll";
    private static final String PREFERENCE_USER_LAST_NAME = "Belravel account manager pref for user last name";
    private static final String PREFERENCE_USER_FIRST_NAME = "Belravel account manager pref for user first name";
    private static final String PREFERENCE_USER_EMAIL = "Belravel account manager pref for user email";
    private static final String PREFERENCE_GENDER = "Belravel account manager pref for gender";
    private static final String PREFERENCE_BIRTH_YEAR = "Belravel account manager pref for birthyear";
    private static final String PREFERENCE_NRLID = "Belravel account manager pref for nrl id";
    private static final String PREFERENCE_NATIONAL_FAV = "Belravel account manager pref for national fav";
    private static final String PREFERENCE_STATE_FAV = "Belravel account manager pref for state fav";

    public static final String KEY_FIRST_NAME = "FirstName";
    public static final String KEY_LAST_NAME = "LastName";
    public static final String KEY_EMAIL = "EmailAddress";
    public static final String KEY_DOB = "DOB";
    public static final String KEY_PASSWORD = "Password";
    public static final String KEY_GENDER = "Gender";
    public static final String KEY_PHONE = "PhoneNumber";

    /**
     * Marker key: its presence alone, not its value, records that the one-time refresh-token
     * sign-in has succeeded for this install.
     */
    private static final String PREFERENCE_ONE_TIME_TICKET = "pref one time ticket call";
    
    /**
     * Assigned only in initializeBelraVelAccount and read from worker threads by
     * callbackForSSOMethod, as well as by the Intent-building prompts and the preference setters.
     */
    private static Context context;
    /**
     * Parsed SSO config, null until a successful loadConfigSync; the config getters build empty
     * objects over an empty Node while it is null, so callers never receive null from them.
     */
    private static SSOConfigData ssoConfigData;
    /**
     * Current session ticket; written by setAuthInfo, cleared by logoutSync, and checked together
     * with tokenExpiration by AccountUtils.isSessionValid.
     */
    private static String accessTicket;
    private static String yinzId;
    /**
     * Expiration stored as a string; tokenNeedsToBeRefreshed parses it with Long.parseLong and
     * compares it with the current time in milliseconds.
     */
    private static String tokenExpiration;
    /**
     * Persisted login flag. Many request methods return early when it is false, and
     * isUserAuthenticated also reports true when Config.CANNED is set, whatever this holds.
     */
    private static boolean authenticated;
    private static String username;
    /**
     * Cached profile that updateStoredUserProfile merges into; the name getters return empty
     * strings only when it is null.
     */
    private static ProfileData userProfile;
    private static SeatInfo latestSeatInfo;
    @Deprecated
    private static AuthenticationType authType;
    private static boolean isOver18 = false;
    private static boolean isLivePassSubscriber = false;
    private static boolean isPost2018Purchase;
    /**
     * Terms-and-conditions state for each yinz id, loaded at startup and rewritten in full by
     * storeUserTnC.
     */
    private static UserStateRecords userStateRecords;
    /**
     * Cached segmentation token, reused until its issue time plus refresh interval has passed;
     * logoutSync sets it to null so the next request fetches a fresh one.
     */
    private static SegmentationToken token;
    private static String nrlRefreshToken;
    /**
     * Cycles from 0 up to one below the stop gap passed to
     * updateAttemptsForAutoSportsPassSubscription.
     */
    private static int attemptsForAutoSportsPassSubscription;
    private static String subscriptionType;
    private static String subscriptionProduct = "";
    private static String orderID;
    private static String gender = "";
    private static String statefav = "";
    private static String nationalfav = "";
    private static String nrlId = "";
    private static String birthYear = "";
    /**
     * Linked account types for the current login. isAccountLinked checks it for null, while
     * isFeatureAuthenticated and the add and remove helpers use it directly. Startup and logout
     * both assign a non-null set.
     */
    private static AuthedUserAccounts authList;
    /**
     * Bus subscription to SubscriptionConfigLoadedEvent. It is registered at most once while
     * non-null, and completeOneTimeTicketCall unsubscribes it after the one-time sign-in succeeds.
     */
    private static Subscription oneTimeTicketSub;

    /**
     * Either running flag makes isBettingEnabled and isSportsBetEnabled return false; the stopped
     * event from the setters is posted only once both flags are false.
     */
    private static boolean radioRunning;
    private static boolean liveStreamRunning;

    public static boolean EXPIRE_DEBUG = false;
    /**
     * Gates logging of the raw terms-and-conditions JSON in getStoredUserRecords.
     */
    private static boolean DEBUG = false;

    /**
     * Version read from prefs at startup; raised to SSO_VERSION once the migration step has run
     * and been committed.
     */
    private static int current_version = 0;

    /**
     * Sets memory, then persists with apply, which writes to disk asynchronously; cancelSportsPass
     * compares this value against the sports pass id resource.
     */
    public static void setSubscriptionProduct(String productId) {
        BelravelAccountManager.subscriptionProduct = productId;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREFERENCE_NRL_SUBSCRIPTION_PRODUCT, subscriptionProduct);
        editor.apply();
    }

    /**
     * Persisted the same way. initializeBelraVelAccount reads it back with FREE_TRIAL as the
     * default, so a cleared entry comes back as FREE_TRIAL.
     */
    public static void setSubscriptionType(String subscriptionType) {
        BelravelAccountManager.subscriptionType = subscriptionType;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREFERENCE_NRL_SUBSCRIPTION_TYPE, subscriptionType);
        editor.apply();
    }

    public static String getSubscriptionType() {
        return subscriptionType;
    }

    public static String getSubscriptionProduct() { return subscriptionProduct; }

    /**
     * Stored under the auto-subscription order key; cancelSportsPass sets it to null and removes
     * that key again.
     */
    public static void updateOrderId(String orderId) {
        BelravelAccountManager.orderID = orderId;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREFERENCE_AUTO_SPORTSPASS_ODER, orderId);
        editor.apply();
    }

    public static String getOrderID() {
        return orderID;
    }


    private static void listenToRadioStoppage() {
        RadioService.addRadioListener(new RadioService.RadioServiceListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onBufferingStarted() {

            }

            @Override
            public void onStopped(RadioService.RadioStoppageReason reason) {
                // Clears radioRunning and posts LiveStreamAndRadioStoppedEvent only if the flag
                // was still true, so a stop already reported through setRadioRunning(false)
                // produces no second event here.
                if (radioRunning) {
                    radioRunning = false;
                    RxBus.getInstance().post(new LiveStreamAndRadioStoppedEvent());
                }
            }
        });
    }

    private static boolean isRadioOrLiveVideoRunning() {
        return radioRunning ||liveStreamRunning;
    }

    /**
     * Every start posts a started event, even when already running. A stop posts the stopped event
     * only if the live stream is also off: radio stopping while video plays posts nothing.
     */
    public static void setRadioRunning(boolean isRunning) {
        Log.d("BelravelAccountManager", "Setting radio stream to:" + isRunning);
        radioRunning = isRunning;
        if (isRunning) {
            RxBus.getInstance().post(new LiveStreamOrRadioStartedEvent());
        } else if (!liveStreamRunning) {
            RxBus.getInstance().post(new LiveStreamAndRadioStoppedEvent());
        }
    }

    /**
     * Mirror of setRadioRunning with the roles swapped: a live-stream stop posts the stopped event
     * only when radioRunning is false.
     */
    public static void setLiveStreamRunning(boolean isRunning) {
        Log.d("BelravelAccountManager","Setting live stream to:" + isRunning);
        liveStreamRunning = isRunning;
        if (isRunning) {
            RxBus.getInstance().post(new LiveStreamOrRadioStartedEvent());
        } else if (!radioRunning) {
            RxBus.getInstance().post(new LiveStreamAndRadioStoppedEvent());
        }
    }

    //Load SSO authentication state
    public static void initializeBelraVelAccount(Context c) {
        // Get context reference
        context = c;

        // Every read below has a default, so a fresh install starts logged out: null ticket,
        // authenticated false, empty username, type FREE_TRIAL, attempt counter 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);

        // The server choice is read from this same file under its own key. valueOf throws
        // IllegalArgumentException if the stored text is not a Server constant, and any server
        // other than PROD selects the test sign-on URL.
        EnvironmentSettingsActivity.Server server = EnvironmentSettingsActivity.Server.valueOf(sharedPreferences.getString("Environment Settings Preference Server", "PROD"));
        YC_AUTH_BASE_URL = context.getString(server.equals(EnvironmentSettingsActivity.Server.PROD) ? com.symetia.nrl.R.string.signon_server_url : com.symetia.nrl.R.string.signon_server_url_test);

        // Grab saved token info, if present
        accessTicket = sharedPreferences.getString(PREFERENCE_ACCESS_TOKEN, null);
        yinzId = sharedPreferences.getString(PREFERENCE_YINZ_ID, null);
        tokenExpiration = sharedPreferences.getString(PREFERENCE_EXPIRATION, null);
        authenticated = sharedPreferences.getBoolean(PREFERENCE_AUTHORIZED, false);
        username = sharedPreferences.getString(PREFERENCE_USERNAME, "");
        isOver18 = sharedPreferences.getBoolean(PREFERENCE_OVER_18, false);
        isLivePassSubscriber = sharedPreferences.getBoolean(PREFERENCE_IS_LIVE_PASS_SUB, false);
        isPost2018Purchase = sharedPreferences.getBoolean(PREFERENCE_IS_LIVE_PASS_SUB_2018, false);
        nrlRefreshToken = sharedPreferences.getString(PREFERENCE_NRL_REFRESH_TOKEN, null);
        // Defaults to null here, although the field's initial value is an empty string, so callers
        // of getSubscriptionProduct can see either.
        subscriptionProduct = sharedPreferences.getString(PREFERENCE_NRL_SUBSCRIPTION_PRODUCT, null);
        subscriptionType = sharedPreferences.getString(PREFERENCE_NRL_SUBSCRIPTION_TYPE,FREE_TRIAL);
        attemptsForAutoSportsPassSubscription = sharedPreferences.getInt(PREFERENCE_AUTO_SPORTSPASS_ATTEMPTS, 0);
        orderID = sharedPreferences.getString(PREFERENCE_AUTO_SPORTSPASS_ODER,null);
        gender = sharedPreferences.getString(PREFERENCE_GENDER, "");
        birthYear = sharedPreferences.getString(PREFERENCE_BIRTH_YEAR, "");
        statefav = sharedPreferences.getString(PREFERENCE_STATE_FAV, "");
        nationalfav = sharedPreferences.getString(PREFERENCE_NATIONAL_FAV, "");
        nrlId = sharedPreferences.getString(PREFERENCE_NRLID, "");

        // commit writes synchronously, so the old profile key is gone before the profile is loaded
        // from the v2 key just below.
        if(sharedPreferences.contains(PREFERENCE_USER_PROFILE_DEPRECATED)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(PREFERENCE_USER_PROFILE_DEPRECATED);
            editor.commit();
            DLog.v("Profile", "Found old profile and deleting");
        }


        // Gson returns null for the empty default string, and both loaders replace that null with
        // a new empty object, so neither field is null after this step.
        userProfile = getStoredUserProfile(context);
        latestSeatInfo = getStoredSeatInfo(context);

        // authType stays null when the key is absent, which the migration below checks before
        // using it.
        if(sharedPreferences.contains(PREFERENCE_AUTH_TYPE))
            authType = AuthenticationType.valueOf(sharedPreferences.getString(PREFERENCE_AUTH_TYPE, AuthenticationType.NONE.name()));

        authList = getStoredAuthedUserAccounts(context);
        userStateRecords = getStoredUserRecords();

        //SSO v2 migration
        current_version = sharedPreferences.getInt(PREFERENCE_SSO_VERSION, 0);
        DLog.v("YCAuth|Migration", "SSO Version: " + current_version);

        // Example: stored version 1 with authType NRL adds NRL to authList, sets authType to NONE,
        // then writes version 2. A stored 0 (nothing saved yet) skips the inner step and only
        // writes the new version. authList must already be loaded, which the lines above ensure.
        if(current_version < SSO_VERSION) {
            DLog.v("YCAuth|Migration","Found old SSO version, upgrading");

            if(current_version == 1) {
                if(authType != null && authType != AuthenticationType.NONE) {
                    addAuthedUserAccount(context, authType);
                    setAuthType(context, AuthenticationType.NONE);
                }
            }

            current_version = SSO_VERSION;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(PREFERENCE_SSO_VERSION, SSO_VERSION);
            editor.commit();
        } else
            DLog.v("YCAuth|Migration", "SSO version up to date");

        AccountUtils.printAuthData("BelraVel Auth", accessTicket, tokenExpiration, false);

        //Check if current ticket has expired
        if(authenticated) {
            AccountUtils.isSessionValid(accessTicket, tokenExpiration);
        }

        //Load config
        if(ssoConfigData == null) {
            DLog.v("SSO|YCAuth", "Loading SSO config file, updating user data");
            loadConfig();
        }

        // The null check stops repeated initialize calls from adding more bus handlers. Each
        // SubscriptionConfigLoadedEvent rechecks shouldMakeOneTimeTicketCall, so once the marker
        // key is stored no further sign-in is attempted.
        if (BelravelAccountManager.oneTimeTicketSub == null) {
            oneTimeTicketSub =  RxBus.getInstance().register(SubscriptionConfigLoadedEvent.class, event -> {
                if (shouldMakeOneTimeTicketCall()) {
                    makeOneTimeTicketCall();
                } else {
                    Log.d("NRLID","Will NOT make onetimetiketcall");
                }
            });
        }

        // Adds a radio listener so that a stop reported by RadioService also clears radioRunning
        // and posts the stopped event.
        listenToRadioStoppage();

    }

    /**
     * Scans the teams_2018 config for the first Team whose Id equals teamId and hands its Id,
     * TriCode and Name to TeamHelper. An id with no match changes nothing.
     */
    public static void setFavTeam(String teamId) {
        Node teamsNode = ConfigLoader.retrieveConfig("teams_2018");

        for(Node team: teamsNode.getChildrenWithName("Team")) {
            if(team.getAttributeWithName("Id").equals(teamId)) {
                TeamHelper helper = new TeamHelper(context, null);
                Log.d("FAVTEAM",
                        "onNext() called with: profileData = [" + teamId + "]");
                helper.setFavoriteTeam(team.getAttributeWithName("Id"),
                        team.getAttributeWithName("TriCode"),
                        team.getAttributeWithName("Name"));

                break;
            }
        }
    }



    /**
     * Starts three independent threads with no listener, so their results only update the cached
     * state through callbackForSSOMethod. The first two return at once when the user is not
     * authenticated; the seat request has no such check.
     */
    private static void loadUserData() {
        requestAuthedUserAccounts(null);
        getBasicUserProfile(null);
        requestSeatInfo(null);
    }

    /**
     * Checks whether the user is authenticated
     * @return True if authenticated, False if not
     */
    public static boolean isUserAuthenticated() {
        // Config.CANNED overrides the stored flag, so in that mode every check built on this
        // method sees a signed-in user.
        return (Config.CANNED || authenticated);
    }

    public static SeatInfo getSeatInfo() {
        return latestSeatInfo;
    }

    public static ProfileData getStoredUserProfile() {
        return userProfile;
    }

    public static String getUserName() {
        return username;
    }

    /**
     * Null parts become empty. Example: first "X", last null gives "X"; first null, last "Y" gives
     * " Y", with a leading space; both null gives "".
     */
    public static String getUserFullName() {
        if(userProfile == null)
            return "";
        String first = userProfile.getFirst();
        String last = userProfile.getLast();

        //need to check for null strings for partial profile data
        return (first==null?"":first) + (last==null?"":(" " + last));
    }

    /**
     * Returns empty only when there is no profile at all; a profile without a first name returns
     * null.
     */
    public static String getUserFirstName() {
        if (userProfile == null) {
            return "";
        }
        return userProfile.getFirst();

    }

    public static String getUserLastName() {
        if (userProfile == null) {
            return "";
        }
        return userProfile.getLast();

    }

    /**
     * Reads the names stored in preferences, not userProfile. Example: first "X", last "yz" gives
     * "X Y."; an empty last name gives "X " with a trailing space. With nothing stored both
     * default to empty, so the result is " ".
     */
    public static String getCustomUserName() {
        String firstName = getFirstName();
        String lastName = getLastName();

        //User can have either a first name, a Last name or both. So formatting accordingly
        String custom = (firstName == null ? "" : firstName);
        if (lastName != null) {
            if (!lastName.isEmpty()) {
                custom = custom.concat(" " + lastName.substring(0, 1).toUpperCase() + ".");
            } else {
                custom = custom.concat(" " + lastName);
            }
        }
        return custom;
    }

    @Deprecated
    public static AuthenticationType getAuthType() {
        return authType;
    }

    /*
     * Returns the cached access ticket. Its validity is not checked here.
     */
    public static String getCachedAccessTicket() {
        return accessTicket;
    }

    /**
     * Fetches and parses the SSO config XML from configUrl, then refreshes server-side user data
     * when v2 workflows are on and the user is authenticated. A body that does not parse yields an
     * empty Node, so an SSOConfigData is still built.
     */
    private static void loadConfigSync(String configUrl) {
        Connection connection = ConnectionFactory.getConnectionNoParameters(configUrl);

        // On a failed response ssoConfigData keeps its previous value, which may be null, and the
        // user-data refresh below still runs.
        if(connection.successfulResponse()) {
            DLog.v("SSO|YCAuth", "Successfully loaded SSO config");
            Node configNode = NodeFactory.nodeFromBytes(connection.data);
            if(configNode == null)
                configNode = new Node();

            ssoConfigData = new SSOConfigData(configNode);
            // The v2 flag is taken from the parsed config only when a Config/SSOv2Disabled child
            // exists; otherwise it keeps its current value.
            if (configNode.getChildWithName("Config").hasChildWithName("SSOv2Disabled")) {
                BelravelAccountManager.SSO_V2_WORKFLOWS_ENABLED = ssoConfigData.v2Enabled;
            }
            DLog.v("SSO", "FOund SSO v2 ENABLED: " + SSO_V2_WORKFLOWS_ENABLED);
        } else
            DLog.v("SSO|YCAuth", "Failure loading SSO config file");

        //Update all server-side user data on configuration reload if data is available and sso is enabled.
        if(SSO_V2_WORKFLOWS_ENABLED) {
            // The refresh happens whether or not the config loaded.
            if(authenticated) {
                DLog.v("SSO", "Loading user data");


                // With 180 seconds or more left on the ticket, this only reloads user data.
                // Otherwise, a linked NRL account (which also needs a stored refresh token) signs
                // in again with that token, and any other user signs in anonymously. Either
                // sign-in failing logs the user out.
                if(!tokenNeedsToBeRefreshed()) {
                    loadUserData();
                } else if(isAccountLinked(AuthenticationType.NRL)) {
                    // The client id from the subscription config is paired with the stored refresh
                    // token to build the NRL credentials.
                    SubscriptionConfig subscriptionConfig = Config.getSubscriptionConfig("");
                    AccountCredentials credentials = AccountCredentials.newInstance(AuthenticationType.NRL, getNrlRefreshToken(), subscriptionConfig.getClientId());
                    authenticateUser(AuthenticationType.NRL, new BelravelAccountManager.AccountRequestListener() {
                        @Override
                        public void onSuccess(AccountRequestType type, Object resource) {
                            BelravelAccountManager.loadUserData();
                        }

                        @Override
                        public void onFailure(AccountRequestType type, int responseCode, SSOErrorResponse error) {
                            // Runs on the authentication worker thread, so this logout and its
                            // preference writes happen off the main thread.
                            BelravelAccountManager.logoutSync(BelravelAccountManager.context);
                        }
                    }, credentials);

                }
                else {
                    // Anonymous credentials are built from the analytics user id and the
                    // advertising id.
                    AnonymousLoginCredentials anonymousCredentials = new AnonymousLoginCredentials(AnalyticsManager.getUserId(context), AnalyticsManager.getAdvertisingId());

                    authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                        @Override
                        public void onSuccess(AccountRequestType type, Object resource) {
                            BelravelAccountManager.loadUserData();
                        }

                        @Override
                        public void onFailure(AccountRequestType type, int responseCode, SSOErrorResponse error) {
                            BelravelAccountManager.logoutSync(BelravelAccountManager.context);
                        }
                    }, anonymousCredentials);

                }
            }
        }
    }

    /**
     * Never returns null: with no config it builds a new object over an empty Node on every call,
     * without caching it.
     */
    public static SSOConfigData getSSOConfig() {
        if(ssoConfigData == null)
            return new SSOConfigData(new Node());

        return ssoConfigData;
    }

    /**
     * Falls back only when the whole config is missing; with a config loaded, whatever
     * getAuthAccount returns for the type is passed through unchanged.
     */
    public static SSOConfigData.AuthAccount getAuthAccountConfig(AuthenticationType type) {
        if(ssoConfigData == null)
            return new SSOConfigData.AuthAccount(new Node());

        return ssoConfigData.getAuthAccount(type);
    }

    /**
     * Falls back to an empty feature both when no config is loaded and when the type's string key
     * is absent from the features map.
     */
    public static SSOConfigData.SSOFeature getFeatureConfig(SSOConfigData.SSOFeatureType type) {
        String key = SSOConfigData.SSOFeatureType.toString(type);
        if(ssoConfigData == null || ssoConfigData.features.get(key) == null)
            return new SSOConfigData.SSOFeature(new Node());

        return ssoConfigData.features.get(key);
    }

    public static SSOConfigData.PromoConfig getLandingPromoConfig(SSOConfigData.SSOFeatureType type) {
        String key = SSOConfigData.SSOFeatureType.toString(type);
        if(ssoConfigData == null ||ssoConfigData.promos.get(key) == null)
            return new SSOConfigData.PromoConfig(new Node());

        return ssoConfigData.promos.get(key);
    }

    /**
     * Looks up the promo when subscribed, not when built, so a config loaded in between is still
     * seen. It emits exactly one value (the String overload's result, possibly the empty fallback)
     * and then completes.
     */
    public static Observable<SSOConfigData.PromoConfig> getPromoConfigObservable(String type) {
        return Observable.create(new Observable.OnSubscribe<SSOConfigData.PromoConfig>() {
            @Override
            public void call(Subscriber<? super SSOConfigData.PromoConfig> subscriber) {
                SSOConfigData.PromoConfig landingPromoConfig = BelravelAccountManager.getLandingPromoConfig(type);
                subscriber.onNext(landingPromoConfig);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * fromCallable defers the lookup to subscription time and runs it on whatever scheduler the
     * subscriber chooses; the value is never null, because getWorkflow has its own fallback.
     */
    public static Observable<SSOConfigData.Workflow> getWorkflowObservable(SSOConfigData.WorkflowType type) {
        return Observable.fromCallable(new Callable<SSOConfigData.Workflow>() {
            @Override
            public SSOConfigData.Workflow call() throws Exception {
                return BelravelAccountManager.getWorkflow(type);
            }
        });
    }

    /**
     * Fetches subscription data on the io scheduler, maps it to its post-2018 flag, and stores
     * that flag on the main thread. Errors are only logged, which leaves the stored flag
     * unchanged.
     */
    public static void getSubscriptionStatus() {
            AuthenticationApi.getInstance()
                    .subscriptionStatus()
                    .map(new Func1<SubscriptionData, Boolean>() {
                        @Override
                        public Boolean call(SubscriptionData subscriptionData) {
                            return subscriptionData.isPost2018Purchase();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NrlSSOSubscriber<Boolean>(context) {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("", "onError() called with: throwable = [" + e + "]");
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            Log.d("POST2018CHECK",
                                    "onNext() called with: aBoolean = [" + aBoolean + "]");
                            setIsPost2018Purchase(aBoolean);
                        }


                    });

    }



    /**
     * Same fallback as the feature-type overload, but keyed by the raw promo string;
     * getPromoConfigObservable calls this form.
     */
    public static SSOConfigData.PromoConfig getLandingPromoConfig(String type) {
        if (ssoConfigData != null && ssoConfigData.promos.get(type) != null) {
            return ssoConfigData.promos.get(type);
        }
        return new SSOConfigData.PromoConfig(new Node());
    }


    public static SSOConfigData.Workflow getWorkflow(SSOConfigData.WorkflowType type) {
        String key = SSOConfigData.WorkflowType.toString(type);
        if(ssoConfigData == null || ssoConfigData.workflows.get(key) == null)
            return new SSOConfigData.Workflow(new Node());

        return ssoConfigData.workflows.get(key);
    }

    public static boolean isSSOFeature(SSOConfigData.SSOFeatureType type) {
        DLog.v("SSO", "Checking sso feature: " + type);
        String key = SSOConfigData.SSOFeatureType.toString(type);
        DLog.v("SSO", "sso feature key: " + key);
        return isSSOFeature(key);
    }

    /**
     * A feature counts as SSO-gated only if its config lists at least one required or optional
     * account. An unloaded config, a missing key, or a feature with both lists empty all give
     * false.
     */
    public static boolean isSSOFeature(String key) {
        if(ssoConfigData == null) {
            DLog.v("SSO", "ssoConfigData is null");
            return false;
        }

        SSOConfigData.SSOFeature feature = ssoConfigData.features.get(key);
        return feature != null && (feature.requiredAccounts.size() > 0 || feature.optionalAccounts.size() > 0);
    }

    public static boolean isFeatureAuthenticated(SSOConfigData.SSOFeatureType type) {
        return isFeatureAuthenticated(SSOConfigData.SSOFeatureType.toString(type));
    }

    /**
     * Decides in order. If there are any required accounts, all must be in authList. Otherwise one
     * optional account in authList suffices. Otherwise it falls back to isUserAuthenticated.
     * Example: required {NRL} with NRL linked gives true even if no refresh token is stored.
     * Optional accounts with none linked reach the plain login check.
     */
    public static boolean isFeatureAuthenticated(String key) {
        if(ssoConfigData == null)
            return false;

        SSOConfigData.SSOFeature feature = ssoConfigData.features.get(key);
        DLog.v("SSO", "Checking if feature is authed.  FOund feature: " + (feature != null) + " for key: " + key);
        if(feature == null)
            return false;

        //All required account types must be linked
        if(feature.requiredAccounts.size() > 0) {
            for(SSOConfigData.AuthAccount account: feature.requiredAccounts) {
                if(!authList.contains(account.type))
                    return false;
            }

            return true;
        }

        if(feature.optionalAccounts.size() > 0) {
            DLog.v("SSO", "Found multiple optional accounts");
            for(SSOConfigData.AuthAccount account: feature.optionalAccounts) {
                if(authList.contains(account.type)) {
                    DLog.v("SSO", "Found authed account for account type: " + account.type);
                    return true;
                }
            }
        }

        //Allow all logged in users to use default Belravel account
        return isUserAuthenticated();
    }

    /**
     * An NRL entry counts only when a refresh token is also stored: authList containing NRL with
     * an empty token gives false. Every other type needs only membership in authList.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    public static boolean isAccountLinked(AuthenticationType type) {
        DLog.v("SSO", "Checking linked account status for: " + type);

        //Safety measure
        if (authList == null) {
            DLog.v("SSO", "SSO authList is null, returning false for linked account");
            return false;
        }
        boolean linked = authList.contains(type);

        if (linked && type == AuthenticationType.NRL) {
            linked = !TextUtils.isEmpty(nrlRefreshToken);
        }

        for(AuthenticationType authType: authList)
            DLog.v("SSO", "SSO authList contents: " + authType.name());

        DLog.v("SSO", "Found SSO account [" + type.name() + "] linked: " + linked);

        return linked;
    }

    /**
     * Both switch branches read the current yinz id, so every feature type is checked against the
     * signed-in user's records; getYinzId gives an empty string rather than null.
     */
    public static boolean userHasAcceptedTnCs(SSOConfigData.SSOFeatureType type) {
        String appId = Config.APP_ID;
        if(!requiresTnCs(appId, type))
            return true;

        String userId = null;
        switch(type) {
            case GLOBAL_TNCS:
            case FEATURE_RENDER_TMW_LOYALTY:
                userId = BelravelAccountManager.getYinzId();
                break;

            default:
                userId = BelravelAccountManager.getYinzId();
                break;
        }

        return userHasAcceptedTnCs(userId, type);
    }

    /**
     * True only when a record exists for this yinz id and its entry for the feature has
     * hasAccepted set. An empty id, a missing record or a missing feature entry each give false.
     */
    private static boolean userHasAcceptedTnCs(String yinzId, SSOConfigData.SSOFeatureType type) {
        DLog.v("SSO|Loyalty", "Checking loyalty T&C's for yinzId: " + yinzId);

        if(yinzId == null || yinzId.equals("")) {
            DLog.v("SSO|Loyalty", "yinz id is null or empty");
            return false;
        }

        UserStateRecord record = getUserRecord(yinzId);

        //User does not have a user state record or no state record for this feature
        if(record != null) {
            DLog.v("SSO|Loyalty", "Found user record in tnc check");

            UserStateRecord.TermsState componentState = record.termsAndConditionsMap.get(type);
            return componentState != null && componentState.hasAccepted;
        }

        return false;
    }

    /**
     * Looks up the cached record map by yinz id; a null result means this user has no stored
     * terms-and-conditions state.
     */
    private static UserStateRecord getUserRecord(String yinzId) {
        if(userStateRecords == null)
            getStoredUserRecords();
        
        UserStateRecord record = userStateRecords.get(yinzId);
        DLog.v("SSO|Loyalty", "UserStateRecord for user (" + yinzId + ") found: " + (record != null));
        return record;
    }


    /**
     * Passes its boolean on as refreshTicket, with forceRefresh false.
     */
    public static void getCachedUserTicket(AccountRequestListener listener, boolean forceRefresh) {
        getCachedUserTicket(listener, forceRefresh, false);
    }

    /**
     * Answers synchronously on the caller's thread with no network call. A valid session gets the
     * cached ticket wrapped in AuthTicketInfo. Otherwise the user is logged out first, and only
     * then does onFailure receive CODE_YC_TICKET_EXPIRED (904) with a fixed session-expired
     * message.
     */
    public static void getCachedUserTicket(final AccountRequestListener receiver, boolean refreshTicket, boolean forceRefresh) {
        if(AccountUtils.isSessionValid(accessTicket, tokenExpiration)) {
            DLog.v("YCAuth", "Found valid YC ticket: \nExpiration: " + tokenExpiration);
            receiver.onSuccess(AccountRequestType.AUTHENTICATE, new AuthTicketInfo(accessTicket, tokenExpiration, true, false));
        } else {
            DLog.v("SSO|YCAuth", "YC Ticket Not Valid, logging user out");
            logoutSync(context);
            receiver.onFailure(AccountRequestType.AUTHENTICATE, AccountRequestListener.CODE_YC_TICKET_EXPIRED, new SSOErrorResponse(new Node(), -1, "Session Expired", "Your account session has expired.  Please log in to continue using account-based features."));
        }
    }

    /**
     * Turns the listener into a single emission: null means success, and a non-null
     * SSOErrorResponse means failure; either way the Observable then completes. Each subscription
     * starts a new registration thread, and the emission arrives on that thread.
     */
    public static Observable<SSOErrorResponse>getRegisterTicketmasterUserResponseObservable(final RegistrationData data) {
        return Observable.create(new Observable.OnSubscribe<SSOErrorResponse>() {
            @Override
            public void call(Subscriber<? super SSOErrorResponse> subscriber) {
                registerTicketmasterUser(new AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType type, Object resource) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(AccountRequestType type, int responseCode, SSOErrorResponse error) {
                        subscriber.onNext(error);
                        subscriber.onCompleted();
                    }
                }, data);
            }
        });
    }

    /**
     * Runs the carrier check when subscribed and emits true only if a result came back and passed;
     * a null resource gives false.
     */
    public static Observable<Boolean> getCarrierCheckObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                CarrierCheck check = (CarrierCheck) new CarrierCheckMethod().execute().getResource();
                return check != null && check.isCheckPassed();
            }
        });
    }

    public static Observable<SegmentationToken> getSegmentationTokenObservable() {
        return Observable.fromCallable(new Callable<SegmentationToken>() {
            @Override
            public SegmentationToken call() throws Exception {
                // Issue time and interval are compared with System.currentTimeMillis, so both must
                // be in milliseconds. Example: issued at 1,000,000 with interval 60,000, the token
                // is reused until now passes 1,060,000, then fetched again if the user is signed
                // in. A signed-out user in that case gets null and the old token stays cached.
                if(token == null || token.getIssueTime() + token.getRefreshInterval() < System.currentTimeMillis()) {
                    if(isUserAuthenticated()) {
                        token = new SegmentationTokenMethod().execute().getResource();
                        return token;
                    } else {
                        return null;
                    }
                } else
                    return token;
            }
        });
    }

    /**
     * A null token becomes the token string of an empty SegmentationToken, so subscribers get that
     * default string rather than null.
     */
    public static Observable<String> getSegmentationTokenStringObservable() {
        return getSegmentationTokenObservable()
                .map(new Func1<SegmentationToken, String>() {
                    @Override
                    public String call(SegmentationToken segmentationToken) {
                        if(segmentationToken == null)
                            return new SegmentationToken(new Node()).getToken();
                        else
                            return segmentationToken.getToken();
                    }
                });
    }

    /*
     * Call this method to register a user for a belravel account.
     * To link accounts (ex. facebook, AMEX), use linkAccount.
     */
    public static void registerUser(final AuthenticationType authType, final AccountRequestListener receiver, final RegistrationData registrationData) {
        // A null authType or disabled accounts return silently, so the listener is never called.
        if(!YC_ACCOUNT_ENABLED || authType == null)
            return;

        // Each call spawns a raw Thread with no pool or cancellation. The listener runs on that
        // thread, so UI callers must switch back to the main thread themselves.
        Thread thread = new Thread() {
            public void run() {
                RegisterUserMethod restMethod = new RegisterUserMethod(authType, registrationData);
                SSORestMethodResult methodResult = restMethod.execute();
                // registrationData travels as the callback extra. If the method reports REGISTER
                // or AUTHENTICATE, the success branch casts it to SSOCredentials to read the auth
                // type.
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, registrationData);
            }
        };

        thread.start();
    }

    /**
     * Same thread and result path as registerUser, but with no auth type argument to check.
     */
    public static void registerTicketmasterUser(final AccountRequestListener receiver, final RegistrationData registrationData) {
        if(!YC_ACCOUNT_ENABLED)
            return;

        Thread thread = new Thread() {
            @Override
            public void run() {
                RegisterTicketmasterUserMethod restMethod = new RegisterTicketmasterUserMethod(registrationData);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, registrationData);
            }
        };

        thread.start();
    }

    /*
     * Signs the user in with the given credentials and stores the returned ticket. Should be used for "signing" into accounts,
     * while registerUser() should only be called when a new user is being registered for a given type of login.
     */
    public static void authenticateUser(final AuthenticationType authType, final AccountRequestListener receiver, final SSOCredentials cred) {
        // Returns silently when accounts are disabled or authType is null.
        if(!YC_ACCOUNT_ENABLED || authType == null)
            return;

        Thread thread = new Thread() {
            public void run() {
                // Passes a null workflow and the current v2 flag. cred also serves as the callback
                // extra, and on success the type stored in authList comes from cred, not from
                // authType.
                AuthenticateUserMethod restMethod = new AuthenticateUserMethod(Config.APP_ID, SSO_V2_WORKFLOWS_ENABLED, authType, (SSOConfigData.Workflow) null, cred);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, cred);
            }
        };

        thread.start();
    }

    /*
     * Verifies the credentials match a belravel account.
     */
    public static void verifyUserAccount(final AuthenticationType authType, final SSOCredentials credentials, final AccountRequestListener receiver) {
        if(!YC_ACCOUNT_ENABLED)
            return;

        Thread thread = new Thread() {
            @Override
            public void run() {
                // The credentials travel as the callback extra, where the VERIFY branch reads
                // their auth type.
                VerifyAccountMethod restMethod = new VerifyAccountMethod(Config.APP_ID, authType, credentials);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, credentials);
            }
        };

        thread.start();
    }

    /*
     * Requests the accounts linked to a BelraVel account.
     */
    public static void requestAuthedUserAccounts(final AccountRequestListener receiver) {
        // Skipped entirely when signed out. A reply with at least one link replaces authList, and
        // an empty or missing reply leaves the current set in place.
        if(!YC_ACCOUNT_ENABLED || !authenticated)
            return;

        DLog.v("SSO", "Requesting account linkages***");
        Thread thread = new Thread() {
            public void run() {
                GetLinkedAccountsMethod restMethod = new GetLinkedAccountsMethod();
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, null);
            }
        };

        thread.start();
    }

    /*
     * Requests the latest seat info from the server.
     */
    public static void requestSeatInfo(final AccountRequestListener receiver) {
        // Unlike the other user-data requests, this runs without a login check. A 401 reply still
        // logs the user out through the shared callback.
        DLog.v("SSO", "Updating current seat info***");
        Thread thread = new Thread() {
            public void run() {
                GetSeatInfoMethod restMethod = new GetSeatInfoMethod(Config.APP_ID);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, null);
            }
        };

        thread.start();
    }

    /*
     * Links an additional account to a yinzid account.
     */
    public static void linkAccount(final AccountRequestListener receiver, final AccountCredentials credentials, final boolean overrideExistingLink) {
        // The log line tolerates null credentials, but a successful LINK_ACCOUNT reply casts them
        // and reads accountType.
        DLog.v("SSO", "Link API called for type: " + (credentials != null ? credentials.accountType : "who knows, credentials are null"));
        Thread thread = new Thread() {
            public void run() {
                // overrideExistingLink goes straight to LinkAccountMethod; the two-argument
                // overload always sends false.
                LinkAccountMethod restMethod = new LinkAccountMethod(credentials, overrideExistingLink);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, credentials);
            }
        };

        thread.start();
    }

    public static void linkAccount(final AccountRequestListener receiver, final AccountCredentials credentials) {
        linkAccount(receiver, credentials, false);
    }

    /*
     * Unlink a provider from a belravel account id.
     */
    public static void unlinkAccount(final AccountRequestListener receiver, final AuthenticationType authType) {
        DLog.v("SSO", "Unlink API called for type: " + authType);
        Thread thread = new Thread() {
            @Override
            public void run() {
                UnlinkAccountMethod restMethod = new UnlinkAccountMethod(authType);
                SSORestMethodResult methodResult = restMethod.execute();
                // authType is the callback extra; on success the UNLINK_ACCOUNT branch removes it
                // from authList and persists the list.
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, authType);
            }
        };

        thread.start();
    }

    /*
     * Check if there is already login information associated with the specified identity
     */
    public static void checkIdentityAvailability(final AuthenticationType authType, final AccountRequestListener receiver, final String identity) {
        DLog.v("SSO|RestMethod", "Checking availability for id: " + identity);
        Thread thread = new Thread() {
            public void run() {
                // authType is passed only as the callback extra. A 200 reply still ends in
                // onFailure with "Account Exists" when the identity is taken.
                CheckAvailableMethod restMethod = new CheckAvailableMethod(identity);
                SSORestMethodResult<AvailabilityCheck> methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, authType);
            }
        };

        thread.start();
    }

    /*
     * Gets user profile information for a specific profile segment.
     */
    public static void getProfileSegment(final String segment, final AccountRequestListener receiver) {
        if(!authenticated)
            return;

        Thread thread = new Thread() {
            public void run() {
                ProfileSegmentMethod restMethod = new ProfileSegmentMethod(segment);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, null);
            }
        };

        thread.start();
    }

    /**
     * Fire-and-forget: writes the carrier string to the USER segment with no listener, no login
     * check and no callback, so the reply is not examined.
     */
    public static void updateProfileCarrierString() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<KeyValuePair> fields = new ArrayList<>();
                fields.add(new KeyValuePair("carrier", CarrierData.getCarrierString()));
                ProfileSegmentMethod restMethod = new ProfileSegmentMethod("USER", fields, true);
                restMethod.execute();
            }
        }).start();
    }

    /*
     * Updates a user profile segment. For example, update a user address.
     */
    public static void updateProfileSegment(final String segment, final ArrayList<KeyValuePair> fields, final AccountRequestListener receiver) {
        if(!authenticated)
            return;

        Thread thread = new Thread() {
            public void run() {
                ProfileSegmentMethod restMethod = new ProfileSegmentMethod(segment, fields);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, null);
            }
        };

        thread.start();
    }

    /*
     * Gets basic user profile information.
     */
    public static void getBasicUserProfile(final AccountRequestListener receiver) {
        // Delegates with a null field list; getCombinedUserProfile repeats the login check before
        // it starts a thread.
        if(!authenticated)
            return;

        getCombinedUserProfile(receiver, null);
    }

    /*
     * Gets the combined user profile information for the requested fields.
     */
    private static void getCombinedUserProfile(final AccountRequestListener receiver, final ArrayList<String> requestedFields) {
        if(!authenticated)
            return;

        Thread thread = new Thread() {
            public void run() {
                GetCombinedProfileMethod restMethod = new GetCombinedProfileMethod(requestedFields);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, receiver, null);
            }
        };

        thread.start();
    }

    /**
     * The three password-reset steps share one pattern with no login check, and success reports
     * back with a null resource. This class does not enforce any order between the begin, validate
     * and finish calls.
     */
    public static void beginPasswordReset(final AccountRequestListener listener, final ForgotPasswordData data) {
        Thread thread = new Thread() {
            public void run() {
                BeginPasswordResetMethod restMethod = new BeginPasswordResetMethod(data);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, listener, null);
            }
        };

        thread.start();
    }

    public static void validatePasswordReset(final AccountRequestListener listener, final ForgotPasswordData data) {
        Thread thread = new Thread() {
            public void run() {
                ValidatePasswordResetMethod restMethod = new ValidatePasswordResetMethod(data);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, listener, null);
            }
        };

        thread.start();
    }

    public static void finishPasswordReset(final AccountRequestListener listener, final ForgotPasswordData data) {
        Thread thread = new Thread() {
            public void run() {
                FinishPasswordResetMethod restMethod = new FinishPasswordResetMethod(data);
                SSORestMethodResult methodResult = restMethod.execute();
                callbackForSSOMethod(restMethod.getRequestType(), methodResult, listener, null);
            }
        };

        thread.start();
    }

    /**
     * Single result handler for every listener-based request, running on that request's worker
     * thread. It branches first on HTTP status (200, 401, 403, anything else) and then on request
     * type. Success branches update cached state and prefs before notifying, and every receiver
     * call is null-checked, so a null listener is allowed.
     */
    @SuppressWarnings("unchecked")
    private static void callbackForSSOMethod(AccountRequestType requestType, SSORestMethodResult methodResult, AccountRequestListener receiver, Object extra) {
        // Both the result and its SSOResponse are dereferenced at once; only the response node may
        // be null, which the failure branches handle.
        SSOResponse response = methodResult.getSSOResponse();

        Node responseNode = response.getResponseNode();
        int statusCode = response.getHttpResponseCode();

        if(statusCode == 200) {
            switch(requestType) {
                // AUTHENTICATE and REGISTER share the sign-in path. In order, it stores the ticket
                // and expiry, stores and reports the YinzId from the response body, resets the
                // deprecated authType, adds the credential's type to authList, and refreshes links
                // in the background. The listener is called last, so it sees the new state.
                case AUTHENTICATE:
                case REGISTER: {
                    AuthenticationType providedAuthType = ((SSOCredentials)extra).getAuthenticationType();
                    DLog.v("YCAuth", "Successfully retrieved YC Ticket, storing and returning to caller. For auth type: " + providedAuthType);

                    DLog.v("YCAuth", "Yinz id: : " + responseNode.getTextForChild("YinzId"));

                    AuthTicketInfo ticketInfo = (AuthTicketInfo)methodResult.getResource();
                    setAuthInfo(context, ticketInfo);
                    String newYinzId = responseNode.getTextForChild("YinzId");
                    setYinzId(context, newYinzId);

                    AnalyticsManager.setYinzId(context, newYinzId, ticketInfo.ticket);

                    setAuthType(context, AuthenticationType.NONE);
                    addAuthedUserAccount(context, providedAuthType);

                    // setAuthInfo above has already set authenticated to true, so this request is
                    // not skipped by its login check.
                    requestAuthedUserAccounts(null);

                    if(receiver != null)
                        receiver.onSuccess(requestType, ticketInfo);

                    break;
                } 

                // extra must be AccountCredentials. The linked type is added locally at once and
                // then reconciled with the server's list by the background request.
                case LINK_ACCOUNT: {
                    AccountCredentials credentials = (AccountCredentials)extra;
                    DLog.v("YCAuth", "Successfully linked account, returning to caller, storing auth type: " + credentials.accountType);
                    addAuthedUserAccount(context, credentials.accountType);
                    requestAuthedUserAccounts(null);
                    if(receiver != null)
                        receiver.onSuccess(requestType, null);

                    break;
                } 
                
                case UNLINK_ACCOUNT: {
                    AuthenticationType removeType = (AuthenticationType)extra;
                    DLog.v("YCAuth", "Successfully unlinked account, returning to caller, removing auth type: " + removeType);
                    removeAuthedUserAccount(context, removeType);
                    if(receiver != null)
                        receiver.onSuccess(requestType, null);

                    break;
                }

                // A null or empty server list leaves authList untouched, so local links survive an
                // empty reply.
                case GET_ACCOUNT_LINKAGES: {
                    LinkedAccounts returnedLinks = (LinkedAccounts)methodResult.getResource();
                    if((returnedLinks != null && returnedLinks.size() > 0))
                        setAuthedUserAccounts(context, returnedLinks);

                    if(receiver != null)
                        receiver.onSuccess(requestType, null);

                    break;
                }

                // A 200 here still reports onFailure, with status 200 and a fixed message, when
                // the identity is already taken.
                case AVAILABLE: {
                    DLog.v("YCAuth", "200 Response from available check, now checking response");
                    AvailabilityCheck check = (AvailabilityCheck) methodResult.getResource();
                    if(check.isAvailable()) {
                        if(receiver != null)
                            receiver.onSuccess(requestType, null);
                    } else {
                        if(receiver != null)
                            receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode, "Account Exists", "An account already exists under this identity.  Please log in with your existing account, or provide a different username."));
                    }

                    break;
                } 

                case VERIFY: {
                    AuthenticationType verifyType = ((SSOCredentials)extra).getAuthenticationType();
                    VerifyResult verifyResult = (VerifyResult)methodResult.getResource();
                    if(!verifyResult.isVerified() && receiver != null)
                        receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode));

                    break;
                }

                // No break statements: GET_PROFILE_SEGMENT and UPDATE_PROFILE_SEGMENT fall through
                // into GET_COMBINED_PROFILE. Their resource is therefore also cast to ProfileData
                // and merged into the stored profile, and all the log lines along the way print.
                case GET_PROFILE_SEGMENT: {
                    DLog.v("YCAuth|Profile", "Successfully retrieved profile segment, returning to caller");
                }
                case UPDATE_PROFILE_SEGMENT: {
                    DLog.v("YCAuth|Profile", "Successfully UPDATED profile segment, returning to caller");
                }
                case GET_COMBINED_PROFILE: {
                    DLog.v("YCAuth|Profile", "Successfully retrieved profile, returning to caller");
                    // The profile is merged and persisted before its yinz id is read. A non-empty
                    // id replaces the stored one and goes to analytics with the current ticket,
                    // while a null or empty id keeps the old one.
                    ProfileData profileData = (ProfileData)methodResult.getResource();
                    updateStoredUserProfile(context, profileData);

                    String newYinzId = profileData.getYinzId();
                    if(newYinzId != null && newYinzId.length() > 0) {
                        setYinzId(context, newYinzId);
                        AnalyticsManager.setYinzId(context, newYinzId, accessTicket);
                    }

                    if(receiver != null)
                        receiver.onSuccess(requestType, profileData);

                    break;
                }

                // Replaces, rather than merges, the cached seat info, and commits it as JSON
                // before notifying.
                case GET_SEAT_INFO: {
                    SeatInfo seatInfo = (SeatInfo) methodResult.getResource();
                    setLatestSeatInfo(context, seatInfo);
                    
                    if(receiver != null)
                        receiver.onSuccess(requestType, seatInfo);

                    break;
                }

                case PW_RESET_BEGIN: {
                    DLog.v("YCAuth", "Successful Reset BEGIN, returning to caller");
                    if(receiver != null)
                        receiver.onSuccess(requestType, null);
                    break;
                }

                case PW_RESET_VALIDATE: {
                    DLog.v("YCAuth", "Successful Reset VALIDATE, returning to caller");
                    if(receiver != null)
                        receiver.onSuccess(requestType, null);
                    break;
                }

                case PW_RESET_END: {
                    DLog.v("YCAuth", "Successful Reset END, returning to caller");
                    if(receiver != null)
                        receiver.onSuccess(requestType, null);
                    break;
                }
            }
        } else if(statusCode == 401) {
            // Any request type receiving 401 clears the whole session first, then fails with
            // CODE_YC_TICKET_EXPIRED (904) instead of the raw 401.
            DLog.v("YCAuth", "Received 401 from server for request type: " + requestType.name());
            logoutSync(context);
            if(receiver != null)
                receiver.onFailure(requestType, AccountRequestListener.CODE_YC_TICKET_EXPIRED, new SSOErrorResponse(response.getResponseNode(), statusCode, "Session Expired", "Your account session has expired.  Please log in to continue using account-based features."));
        } else if(statusCode == 403) {
            // For AUTHENTICATE, this logs out and breaks out of the switch, then still reaches the
            // shared reporting below. LINK_ACCOUNT reports and returns, so it is reported once,
            // and every other type goes straight to the shared block.
            DLog.v("YCAuth", "Received 403 from server.  Request type is " + requestType);
            switch(requestType) {
                case AUTHENTICATE: {
                    AuthenticationType type = ((SSOCredentials)extra).getAuthenticationType();
                    DLog.v("YCAuth", "Received 403 from server from Authentication.  Usually means no YC account exists.");
                    logoutSync(context);
                    break;
                }
                case LINK_ACCOUNT: {
                    DLog.v("YCAuth", "Received 403 from server in Link Additional Account.  Usually means nvalid ticket plan or duplicate link request.");
                    // With a response body the server's own error is passed on; without one, a
                    // fixed generic message is built.
                    if(responseNode != null) {
                        if(receiver != null)
                            receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode));
                    } else {
                        DLog.v("YCAuth", "Connection data null in /link 403 block, returning generic hardcoded message");
                        if(receiver != null)
                            receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode, "Error", "There was a problem with this request.  Please try again later."));
                    }
                    return;
                }
            }

            DLog.v("YCAuth", "Received 403 from server, default block");
            if(responseNode != null) {
                if(receiver != null)
                    receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode));
            } else {
                DLog.v("YCAuth", "Connection data null in /link 403 block, returning generic hardcoded message");
                if(receiver != null)
                    receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode, "Error", "There was a problem with this request.  Please try again later."));
            }
        } else {
            // Every other status is passed to onFailure unchanged; a missing response node gets
            // the fixed generic message instead of the server's error.
            DLog.v("YCAuth", "Failed to retrieve YC Ticket in request(), returning to caller");
            if(responseNode != null) {
                if(receiver != null)
                    receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode));
            } else {
                DLog.v("YCAuth", "Connection data null, returning generic hardcoded message");
                if(receiver != null)
                    receiver.onFailure(requestType, statusCode, new SSOErrorResponse(responseNode, statusCode, "Error", "There was a problem with this request.  Please try again later."));
            }
        }
    }

    /**
     * Cancels the sports pass for the user
     * @param context the application context
     */
    public static void cancelSportsPass(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The product is cleared and the type reset to FREE_TRIAL only when it equals the sports
        // pass id resource, while the order id is cleared in every case. setSubscriptionType
        // writes through the static context with its own editor, and this editor commits the
        // removals.
        if (subscriptionProduct
                .equals(context.getResources().getString(com.symetia.nrl.R.string.sports_pass_id))) {
            subscriptionProduct = null;
            setSubscriptionType(FREE_TRIAL);
            editor.remove(PREFERENCE_NRL_SUBSCRIPTION_PRODUCT);
        }
        orderID = null;
        editor.remove(PREFERENCE_AUTO_SPORTSPASS_ODER);
        editor.commit();
    }

    /**
     *
     * @return true if the user is a symetia customer, else false
     */
    public static boolean isSymetiaCustomerOrHasSportsPass() {
        // Decided entirely by SymetiaCustomer.isSymetia, where only a value of exactly 1 counts;
        // no sports pass field in this class is consulted.
        return SymetiaCustomer.isSymetia() == 1;
    }

    /**
     * Clears session state in memory and in prefs. Entries not removed here survive logout: first
     * and last name, nrl id, order id, auto-subscription attempts, SSO version, T&C records, the
     * over-18 and post-2018 flags, declined auto-enroll, and the one-time ticket flag. In memory,
     * the NRL refresh token, gender, birth year and both favourites keep their values until the
     * next initializeBelraVelAccount reloads them from the cleared prefs. nrlId, orderID and
     * isPost2018Purchase are neither reset nor removed.
     */
    public static void logoutSync(Context context) {
        DLog.v("YCAuth|SSO", "*****LOGGING OUT******** of YC Manager, setting auth type to NONE");
        accessTicket = null;
        tokenExpiration = null;
        authenticated = false;
        username = "";
        yinzId = null;
        token = null;
        subscriptionProduct = null;
        userProfile = new ProfileData();
        latestSeatInfo = new SeatInfo();
        // Both setters write through the static context with their own editors, so their values
        // persist independently of the commit below.
        setIsLivePassSubscriber(false);
        setSubscriptionType(FREE_TRIAL);

        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        ed.remove(PREFERENCE_ACCESS_TOKEN);
        ed.remove(PREFERENCE_YINZ_ID);
        ed.remove(PREFERENCE_EXPIRATION);
        ed.remove(PREFERENCE_AUTHORIZED);
        ed.remove(PREFERENCE_USERNAME);
        ed.remove(PREFERENCE_USER_PROFILE);
        ed.remove(PREFERENCE_SEAT_INFO);
        ed.remove(PREFERENCE_AUTH_LIST);
        ed.remove(PREFERENCE_IS_LIVE_PASS_SUB);
        ed.remove(PREFERENCE_NRL_REFRESH_TOKEN);
        ed.remove(PREFERENCE_NRL_USER_HAS_VERIFIED);
        ed.remove(PREFERENCE_NRL_SUBSCRIPTION_PRODUCT);
        ed.remove(PREFERENCE_USER_EMAIL);
        ed.remove(PREFERENCE_NATIONAL_FAV);
        ed.remove(PREFERENCE_STATE_FAV);
        ed.remove(PREFERENCE_BIRTH_YEAR);
        ed.remove(PREFERENCE_GENDER);
        ed.remove(PREFERENCE_AUTH_TYPE);
        ed.commit();

        // The favourite team is held by TeamHelper, not by a key in this file, so it is cleared
        // separately here.
        TeamHelper helper = new TeamHelper(context, null);
        helper.removeFavoriteTeam();


        AnalyticsManager.clearYinzId(context);

        DLog.v("SSO", "Logging user out.  Auth list is null: " + (authList == null));
        if(authList != null) {
            for(AuthenticationType type: authList)
                DLog.v("SSO", "Auth list entry: " + type);
        } else {
            DLog.v("SSO|Facebook", "NOT Logging out facebook from sso logout");
        }

        // Replaced with an empty set rather than null, so isFeatureAuthenticated and the add and
        // remove helpers still work after logout.
        authList = new AuthedUserAccounts();

        authType = AuthenticationType.NONE;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the stored context need not be an Activity. The
     * action link names the feature so the SSO landing screen knows which one prompted the login.
     */
    private static void promptUserLogin(String errorTitle, String errorMessage, SSOConfigData.SSOFeatureType feature) {
        Intent errorIntent = new Intent(context, StatusNotificationDialogActivity.class);
        errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        errorIntent.putExtra("notification dialog extra message", errorMessage);
        errorIntent.putExtra("notification dialog extra action", "yc://feature/SSO_LANDING?type=" + feature.name());
        context.startActivity(errorIntent);
    }

    /**
     * Lower-cases the helper's team name and maps an empty name to "unknown".
     */
    public static String getFavoriteTeam() {

        TeamHelper helper = new TeamHelper(context, null);
        String s = helper.getFavoriteTeamName().toLowerCase();

        if (s.isEmpty()) {
            s = STRING_UNKNOWN;
        }
        return s;
    }

    /**
     * Same dialog as the private overload, but it carries the title and a fixed REFRESH_TICKET
     * action instead of a feature name.
     */
    public static void promptUserLogin(String errorTitle, String errorMessage) {
        Intent errorIntent = new Intent(context, StatusNotificationDialogActivity.class);
        errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        errorIntent.putExtra("notification dialog extra title", errorTitle);
        errorIntent.putExtra("notification dialog extra message", errorMessage);
        errorIntent.putExtra("notification dialog extra action", "yc://feature/SSO_LANDING?type=REFRESH_TICKET");
        context.startActivity(errorIntent);
    }

    private static void registerYinzIdForPush() {
        BetterC2DMManager.optIn(true, new BetterC2DMManager.RegistrationListener() {
            @Override
            public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
                DLog.v("SSO|C2DM", "Successfully re-registered user for push");
            }

            @Override
            public void onRegistrationError(BetterC2DMManager.C2DMCode code) {
                DLog.v("SSO|C2DM", "Failed to re-register user for push");
            }

            @Override
            public void onSettingsUpdateError() { }

            @Override
            public void onSettingsUpdateSuccess() { }
        });
    }

    /**
     * Only the last five characters of the old and new tickets are logged. A ticket shorter than
     * five characters throws inside the try and is printed, so the storing below still happens.
     */
    public static void setAuthInfo(Context context, AuthTicketInfo authTicketInfo) {
        DLog.v("YCAuth", "Setting new YC token: ");
        try {
            DLog.v("YCAuth", "---------Token Refresh------------");
            String oldTicket = accessTicket == null ? "empty value" : accessTicket;
            DLog.v("YCAuth", "Old YC token: " + oldTicket.substring(oldTicket.length() - 5));
            DLog.v("YCAuth", "New YC token: " + authTicketInfo.ticket.substring(authTicketInfo.ticket.length() - 5));
            DLog.v("YCAuth", "----------------------------------");
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Persisted with apply, which writes asynchronously, so a process kill right after sign-in
        // can lose these values even though memory already has them.
        accessTicket = authTicketInfo.ticket;
        tokenExpiration = authTicketInfo.expiration_abs_string;
        authenticated = true;

        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        ed.putString(PREFERENCE_ACCESS_TOKEN, accessTicket);
        ed.putString(PREFERENCE_EXPIRATION, tokenExpiration);
        ed.putBoolean(PREFERENCE_AUTHORIZED, authenticated);
        ed.apply();
    }

    /**
     * Uses commit, which writes synchronously, so the id is on disk before callbackForSSOMethod
     * continues on its worker thread.
     */
    public static void setYinzId(Context context, String newYinzId) {
        DLog.v("YCAuth", "Setting yinz ID: " + newYinzId);
        yinzId = newYinzId;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        ed.putString(PREFERENCE_YINZ_ID, yinzId);
        ed.commit();
    }

    /**
     * Returns an empty string instead of null. Each call with a non-null id also sends a
     * state-tracking call, so this is more than a plain getter.
     */
    public static String getYinzId() {
        if (yinzId != null) {
            DLog.v("YCAuth", "Setting yinz ID: " + yinzId);
            TMMobile.tmTrackState("BM|Sport|NRL|"+yinzId,null);
        }
        return yinzId == null ? "" : yinzId;
    }

    public static void updateStoredUserProfile(Context context, ProfileData updatedProfileData) {
        // Merges into the current profile instead of replacing it. userProfile is non-null after
        // initializeBelraVelAccount or logoutSync, since both assign it.
        userProfile.merge(updatedProfileData);
        // setUserProfile also copies the merged fields into the separate name, gender, birth year,
        // id and favourite keys.
        setUserProfile(context, userProfile);
    }

    /**
     * Stores the whole profile as JSON with commit, then copies individual fields into their own
     * keys and in-memory fields.
     */
    private static void setUserProfile(Context context, ProfileData updatedProfileData) {
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        String profileString = new Gson().toJson(updatedProfileData);
        DLog.v("YCAuth|SSO|Profile", "Storing updated user profile data: " + profileString);
        ed.putString(PREFERENCE_USER_PROFILE, profileString);
        ed.commit();

        // Null name parts appear as the text "null": first "X" and last null give the username "X
        // null".
        setUserName(context, updatedProfileData.getFirst() + " " + updatedProfileData.getLast());

        Log.e("NRLID","settinguserprofile nrlid:"+updatedProfileData.getNRLID());
        setFirstName(updatedProfileData.getFirst());
        setLastName(updatedProfileData.getLast());
        // These setters ignore empty input, so a profile update without gender, birth year, id or
        // favourites keeps the older stored values. First and last name are written as given.
        setGender(updatedProfileData.getGender());
        setBirthYear(updatedProfileData.getBirthYear());
        setNrlId(updatedProfileData.getNRLID());
        setStatefav(updatedProfileData.getStateFav());
        setNationalfav(updatedProfileData.getNationaFav());
        // Changes the TeamHelper favourite only when the id matches a team in teams_2018.
        setFavTeam(updatedProfileData.getFavTeam());
    }

    /**
     * Gson yields null for the empty default string, which becomes a new empty ProfileData;
     * malformed JSON makes fromJson throw instead.
     */
    private static ProfileData getStoredUserProfile(Context context) {
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String profileString = storedVals.getString(PREFERENCE_USER_PROFILE, "");
        ProfileData storedProfile = gson.fromJson(profileString, ProfileData.class);
        if(storedProfile == null) {
            DLog.v("SSO|YCAuth|Profile", "Stored Profile data null");
            storedProfile = new ProfileData();
        }

        DLog.v("SSO|YCAuth|Profile", "Found Stored Profile data: " + profileString);
        return storedProfile;
    }

    /**
     * Updates or creates the record for the current yinz id, then rewrites the whole record map as
     * JSON with commit.
     */
    public static void storeUserTnC(SSOConfigData.SSOFeatureType feature, boolean accepted, boolean received) {
        UserStateRecord record = getUserRecord(getYinzId());

        if(record == null)
            record = new UserStateRecord();

        record.updateTnCs(feature, accepted, received);

        userStateRecords.put(getYinzId(), record);

        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        String recordsJson = new Gson().toJson(userStateRecords);
        ed.putString(PREFERENCE_USER_RECORDS, recordsJson);
        ed.commit();
    }

    /**
     * Replaces the cached seat info and commits it as JSON; a null argument is stored as Gson's
     * JSON for null.
     */
    public static void setLatestSeatInfo(Context context, SeatInfo seatInfo) {
        latestSeatInfo = seatInfo;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();

        String seatInfoJSON = new Gson().toJson(latestSeatInfo);
        DLog.v("YCAuth|SSO", "Setting seat info: " + seatInfoJSON);
        ed.putString(PREFERENCE_SEAT_INFO, seatInfoJSON);
        ed.commit();
    }

    private static SeatInfo getStoredSeatInfo(Context context) {
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String seatInfoString = storedVals.getString(PREFERENCE_SEAT_INFO, "");
        SeatInfo storedSeatInfo = gson.fromJson(seatInfoString, SeatInfo.class);
        if(storedSeatInfo == null) {
            DLog.v("SSO|YCAuth", "Stored Seat Info data null");
            storedSeatInfo = new SeatInfo();
        }

        DLog.v("SSO|YCAuth", "Stored Seat info data: " + seatInfoString);
        return storedSeatInfo;
    }

    /**
     * Each add rewrites the full serialized list under PREFERENCE_AUTH_LIST with commit, so memory
     * and prefs agree once the call returns.
     */
    public static void addAuthedUserAccount(Context context, AuthenticationType type) {
        authList.add(type);
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        String accountsJson = new Gson().toJson(authList);
        DLog.v("SSO|YCAuth", "adding authed account to list:"+type.name()+"  Storing Authed Account list: " + accountsJson);
        ed.putString(PREFERENCE_AUTH_LIST, accountsJson);
        ed.commit();
    }

    /**
     * Adds every entry, then persists once; the list argument must not be null.
     */
    public static void addAuthedUserAccounts(Context context, ArrayList<AuthenticationType> list) {
        for (AuthenticationType authenticationType: list) {
            authList.add(authenticationType);
        }
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        String accountsJson = new Gson().toJson(authList);
        DLog.v("SSO|YCAuth", "adding authed accounts to list. Storing Authed Account list: " + accountsJson);
        ed.putString(PREFERENCE_AUTH_LIST, accountsJson);
        ed.commit();
    }
    
    /**
     * Replaces rather than merges: a fresh set is built from list, so any type missing from list
     * is dropped. The GET_ACCOUNT_LINKAGES branch passes the server's LinkedAccounts here.
     */
    public static void setAuthedUserAccounts(Context context, ArrayList<AuthenticationType> list) {
        authList = new AuthedUserAccounts();
        for (AuthenticationType authenticationType: list) {
            authList.add(authenticationType);
        }
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        String accountsJson = new Gson().toJson(authList);
        DLog.v("SSO|YCAuth", "setting authed account list. Storing: " + accountsJson);
        ed.putString(PREFERENCE_AUTH_LIST, accountsJson);
        ed.commit();
    }

    public static void removeAuthedUserAccount(Context context, AuthenticationType type) {
        authList.remove(type);
        SharedPreferences storedVals = context.getSharedPreferences(BelravelAccountManager.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        String accountsJson = new Gson().toJson(authList);
        DLog.v("SSO|YCAuth", "adding authed account to list:"+type.name()+"  Storing Authed Account list: " + accountsJson);
        ed.putString(BelravelAccountManager.PREFERENCE_AUTH_LIST, accountsJson);
        ed.commit();
    }

    private static AuthedUserAccounts getStoredAuthedUserAccounts(Context context) {
        SharedPreferences storedVals = context.getSharedPreferences(BelravelAccountManager.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String accountsJson = storedVals.getString(BelravelAccountManager.PREFERENCE_AUTH_LIST, "");
        AuthedUserAccounts userList = gson.fromJson(accountsJson, AuthedUserAccounts.class);
        if(userList == null) {
            DLog.v("SSO|YCAuth", "Enrolled User List null");
            userList = new AuthedUserAccounts();
        }

        DLog.v("SSO|YCAuth", "Stored Authed Account list: " + accountsJson);
        return userList;
        
    }

    public static void setUserName(Context context, String newUsername) {
        username = newUsername;
        SharedPreferences storedVals = context.getSharedPreferences(BelravelAccountManager.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        ed.putString(PREFERENCE_USERNAME, username);
        ed.commit();
    }

    /**
     * Calls authType.name(), so a null type throws; callers pass NONE to clear the value.
     */
    @Deprecated
    public static void setAuthType(Context context, AuthenticationType type) {
        authType = type;

        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = storedVals.edit();
        ed.putString(PREFERENCE_AUTH_TYPE, authType.name());
        ed.commit();
    }

    private static UserStateRecords getStoredUserRecords() {
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String recordsString = storedVals.getString(PREFERENCE_USER_RECORDS, "");
        if(DEBUG) DLog.v("SSO|Loyalty", "TnCs retreived from storage: " + recordsString);

        // Empty stored text gives null from Gson, replaced by an empty map, so callers always get
        // a usable map.
        UserStateRecords storedRecords = gson.fromJson(recordsString, UserStateRecords.class);
        if(storedRecords == null) {
            DLog.v("SSO|Loyalty", "TnC Records null, creating new map");
            storedRecords = new UserStateRecords();
        }

        return storedRecords;
    }

    private static boolean requiresTnCs(String packageId, SSOConfigData.SSOFeatureType type) {
        return false;
    }

    public static boolean isOver18() {
        return isOver18;
    }
    
    /**
     * This method will disable betting if live stream/ video or radio is running.
     * @return true if betting is allowed, else false
     */
    public static boolean isBettingEnabled() {
        if (isRadioOrLiveVideoRunning()) {
            return false;
        }
        return true;
    }

    /**
     * Needs both the stored over-18 flag and no running radio or live stream.
     */
    public static boolean isSportsBetEnabled() {
        return isOver18() && !isRadioOrLiveVideoRunning();
    }

    /**
     * Writes the flag twice: as a boolean in the account file with apply, and as the text "true"
     * or "false" under AGE_CHECK in the VERSION_INFO file with commit.
     */
    public static void setIsOver18(boolean isOver18) {
        BelravelAccountManager.isOver18 = isOver18;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putBoolean(PREFERENCE_OVER_18, isOver18).apply();

        SharedPreferences objSharedPrefs = context.getSharedPreferences("VERSION_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = objSharedPrefs.edit();
        ed.putString("AGE_CHECK", Boolean.toString(isOver18));
        ed.commit();
    }

    /**
     * Empty or null input is ignored, keeping the last stored gender.
     */
    public static void setGender(String gender) {
        if (!TextUtils.isEmpty(gender)) {
            BelravelAccountManager.gender = gender;
            SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
            storedVals.edit().putString(PREFERENCE_GENDER, gender).apply();
        } else {
            Log.e("NRLID","Not setting empty gender");
        }

    }

    public static String getGender() {
        return TextUtils.isEmpty(gender) ? STRING_UNKNOWN : gender;
    }

    public static String getStatefav() {
        Log.d("STATEFAV", "getStatefav() called ["+statefav+"]");
        if (!TextUtils.isEmpty(statefav)) {
            return statefav;
        } else {
            return STRING_UNKNOWN;
        }
    }

    /**
     * Takes a team id, resolves it through teams_2018, and stores the team's Name, not the id. An
     * id with no matching team resolves to empty and is ignored.
     */
    public static void setStatefav(String statefav) {
        String team = getTeamName(statefav);
        if (!TextUtils.isEmpty(team)) {
            BelravelAccountManager.statefav = team;
            SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME,
                    Context.MODE_PRIVATE);
            storedVals.edit().putString(PREFERENCE_STATE_FAV, team).apply();
        } else {
            Log.e("STATEFAV","Not setting empty state fav");
        }

    }

    public static String getNationalfav() {
        if (!TextUtils.isEmpty(nationalfav)) {
            return nationalfav;
        } else {
            return STRING_UNKNOWN;
        }

    }

    /**
     * Linear scan over the Team nodes; returns the first match's Name, or an empty string when
     * none matches.
     */
    public static String getTeamName(String teamId) {
        Node teamsNode = ConfigLoader.retrieveConfig("teams_2018");

        for(Node team: teamsNode.getChildrenWithName("Team")) {
            if(team.getAttributeWithName("Id").equals(teamId)) {
                return team.getAttributeWithName("Name");
            }
        }
        return "";
    }

    public static void setNationalfav(String nationalfav) {
        String team = getTeamName(nationalfav);
        if (!TextUtils.isEmpty(team)) {
            BelravelAccountManager.nationalfav = team;
            SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME,
                    Context.MODE_PRIVATE);
            storedVals.edit().putString(PREFERENCE_NATIONAL_FAV, team).apply();
        } else {
            Log.e("NATIONALFAV", "Not setting empty national fav");

        }

    }

    public static void setBirthYear(String birthYear) {
        if (!TextUtils.isEmpty(birthYear)) {
            BelravelAccountManager.birthYear = birthYear;
            SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
            storedVals.edit().putString(PREFERENCE_BIRTH_YEAR, birthYear).apply();
        } else {
            Log.e("NRLID","Not setting empty birthyear");

        }

    }

    public static String getBirthYear() {
        if (!TextUtils.isEmpty(birthYear)) {
            return birthYear;
        } else {
            return STRING_UNKNOWN;
        }
    }

    /**
     * A non-empty id is also set as the nrl_id analytics user property; empty input changes
     * nothing.
     */
    public static void setNrlId(String nrlId) {
        if (!TextUtils.isEmpty(nrlId)) {
            FirebaseManager.setUserProperty("nrl_id", nrlId);
            BelravelAccountManager.nrlId = nrlId;
            SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME,
                    Context.MODE_PRIVATE);
            storedVals.edit().putString(PREFERENCE_NRLID, BelravelAccountManager.nrlId).apply();
        } else {
            Log.e("NRLID","Not setting empty nrlid");

        }

    }

    /**
     * Requires both a login and a linked NRL type with a stored refresh token.
     */
    public static boolean isNRLAccount() {
        return isUserAuthenticated() && isAccountLinked(AuthenticationType.NRL);
    }

    public static String getNrlId() {
        if (!TextUtils.isEmpty(nrlId)) {
            return nrlId;
        } else {
            return "";
        }
    }
    public static boolean isLivePassSubscriber() {
        return isLivePassSubscriber;
    }

    public static void setIsLivePassSubscriber(boolean isLivePassSubscriber) {
        Log.d("ACCESS_TICKET_CHECK",
                "setIsLivePassSubscriber() called with: isLivePassSubscriber = [" + isLivePassSubscriber + "]");
        BelravelAccountManager.isLivePassSubscriber = isLivePassSubscriber;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putBoolean(PREFERENCE_IS_LIVE_PASS_SUB, isLivePassSubscriber).apply();
    }

    public static boolean isPost2018Purchase() {
        return isPost2018Purchase;
    }

    public static void setIsPost2018Purchase(boolean isPost2018Purchase) {
        BelravelAccountManager.isPost2018Purchase = isPost2018Purchase;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putBoolean(PREFERENCE_IS_LIVE_PASS_SUB_2018, isPost2018Purchase).apply();
    }

    /**
     * Stored as given: a null token makes SharedPreferences remove the key, and
     * isAccountLinked(NRL) then reports false.
     */
    public static void setNrlRefreshToken(String refreshToken) {
        nrlRefreshToken = refreshToken;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putString(PREFERENCE_NRL_REFRESH_TOKEN, refreshToken).apply();
    }

    public static String getNrlRefreshToken() {
        return nrlRefreshToken;
    }

    public static int getAttemptsForAutoSportsPassSubscription() {
        Log.d("AUTOSUBSCRIPTION", "getAttemptsForAutoSportsPassSubscription() called = [" + attemptsForAutoSportsPassSubscription + "]");

        return attemptsForAutoSportsPassSubscription;
    }

    /**
     * Increments and wraps modulo the gap, so with a gap of 3 the count runs 1, 2, 0, 1, and so
     * on. A gap of zero or less leaves the count unchanged but still persists it.
     */
    public static void updateAttemptsForAutoSportsPassSubscription(int autoSportsPassOfferStopGap){
        if (autoSportsPassOfferStopGap > 0) {
            attemptsForAutoSportsPassSubscription =
                    (++attemptsForAutoSportsPassSubscription) % autoSportsPassOfferStopGap;
        }
        Log.d("AUTOSUBSCRIPTION",
                "updateAttemptsForAutoSportsPassSubscription() called with: autoSportsPassOfferStopGap = [" + attemptsForAutoSportsPassSubscription + "], auto pass gap [" + autoSportsPassOfferStopGap + "]");
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putInt(PREFERENCE_AUTO_SPORTSPASS_ATTEMPTS,
                attemptsForAutoSportsPassSubscription).apply();
    }

    /**
     * Treats tokenExpiration as epoch milliseconds. Example: 200,000 ms ahead is 200 s left, so no
     * refresh; 150,000 ms ahead is 150 s, so refresh. A null or non-numeric expiration makes
     * parseLong throw NumberFormatException.
     */
    static boolean tokenNeedsToBeRefreshed() {
        Date date = new Date();
        long remainingTimeInSeconds = (Long.parseLong(BelravelAccountManager.tokenExpiration) - date.getTime()) / 1000L;
        return remainingTimeInSeconds < 180;
    }

    public static void setDeclinedAutoEnrollPermanent() {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putBoolean(PREFERENCE_USER_HAS_DECLINED_AUTO_ENROLL_PERMANENT, true).apply();
    }

    public static boolean hasDeclinedAutoEnrollPermanent() {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return storedVals.getBoolean(PREFERENCE_USER_HAS_DECLINED_AUTO_ENROLL_PERMANENT, false);
    }

    public static void setNrlUserHasVerified() {
        setNrlUserHasVerified(true);
    }

    public static void setNrlUserHasVerified(boolean verified) {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putBoolean(PREFERENCE_NRL_USER_HAS_VERIFIED, verified).apply();
    }

    public static boolean nrlUserHasVerified() {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return storedVals.getBoolean(PREFERENCE_NRL_USER_HAS_VERIFIED, false);
    }

    /**
     * Receives results from callbackForSSOMethod on the request's worker thread.
     * CODE_YC_TICKET_EXPIRED replaces the HTTP status whenever a session is found expired.
     */
    public static interface AccountRequestListener {
        int CODE_NO_AMEX_AUTH = 901;
        int CODE_YC_TICKET_EXPIRED = 904;

        void onSuccess(AccountRequestType requestType, Object resource);
        void onFailure(AccountRequestType requestType, int responseCode, SSOErrorResponse error);
    }

    /**
     * Email lives only in prefs, with no in-memory copy; logoutSync removes it.
     */
    public static void setUserEmail(String email) {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putString(PREFERENCE_USER_EMAIL, email).apply();
    }

    public static String getUserEmail() {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return storedVals.getString(PREFERENCE_USER_EMAIL, "");
    }


    /**
     * Names are kept only in prefs, and getCustomUserName reads them from there rather than from
     * userProfile.
     */
    public static void setFirstName(String firstName) {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putString(PREFERENCE_USER_FIRST_NAME, firstName).apply();
    }

    public static void setLastName(String lastName) {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        storedVals.edit().putString(PREFERENCE_USER_LAST_NAME, lastName).apply();
    }

    public static String getLastName() {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return storedVals.getString(PREFERENCE_USER_LAST_NAME, "");
    }

    public static String getFirstName() {
        Context context = BelravelAccountManager.context;
        SharedPreferences storedVals = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return storedVals.getString(PREFERENCE_USER_FIRST_NAME, "");
    }


    /**
     * True only for an authenticated user with a stored context whose prefs lack the marker key.
     * The key's presence alone blocks the call, whatever value it holds.
     */
    private static boolean shouldMakeOneTimeTicketCall() {
        return BelravelAccountManager.authenticated && BelravelAccountManager.context != null &&
                !BelravelAccountManager.context
                        .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
                        .contains(PREFERENCE_ONE_TIME_TICKET);
    }

    /**
     * Writes the marker, then unsubscribes from the bus, so later config-loaded events are neither
     * handled nor rechecked.
     */
    private static void completeOneTimeTicketCall() {
        if (BelravelAccountManager.context != null) {
            BelravelAccountManager.context
                    .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean(PREFERENCE_ONE_TIME_TICKET, true)
                    .apply();
        }

        if (oneTimeTicketSub != null && !oneTimeTicketSub.isUnsubscribed()) {
            oneTimeTicketSub.unsubscribe();
        }
    }

    /**
     * Without a stored refresh token this does nothing and leaves the bus subscription active, so
     * a later event can try again. On success it reloads the profile and marks completion; a
     * failure only logs, so the next config event retries.
     */
    private static void makeOneTimeTicketCall() {
        if (!TextUtils.isEmpty(BelravelAccountManager.getNrlRefreshToken())) {
            Log.e("NRLID", "making one time ticket call");

            SubscriptionConfig subscriptionConfig = Config.getSubscriptionConfig("");
            AccountCredentials credentials = AccountCredentials
                    .newInstance(AuthenticationType.NRL, BelravelAccountManager.getNrlRefreshToken(), subscriptionConfig.getClientId());
            authenticateUser(AuthenticationType.NRL, new AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType type, Object resource) {
                    Log.e("NRLID", "onSuccess. Will fetch userprofile now");
                    BelravelAccountManager.getBasicUserProfile(null);
                    BelravelAccountManager.completeOneTimeTicketCall();
                }

                @Override
                public void onFailure(AccountRequestType type, int responseCode,
                        SSOErrorResponse error) {
                    Log.e("NRLID", "failure:" + error.errorMessage);


                }
            }, credentials);
        }
    }

    private static void loadConfig() {
    }
}

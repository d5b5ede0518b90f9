/*
 * Keeps the subscription state in one private SharedPreferences file, running each string value
 * through SimpleCrypto.encode before it is stored and through SimpleCrypto.decode when it is read
 * back. Every method builds the same key by reversing the file name, so all reads and writes must
 * agree on that file name. save() and load() handle the full AuthSubscription. load() then checks
 * the stored Google account against the current primary account and replaces the result with an
 * error object when they differ. The remaining methods read or write independent groups of keys in
 * the same file: the token alone, captured user data, link-result strings and a linking flag.
 * Writes go through apply(), so they are queued rather than confirmed.
 */
package com.belravel.nrl.live.subscription.manager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.SimpleCrypto;
import com.belravel.nrl.live.subscription.http.model.AuthSubscription;
import com.belravel.nrl.live.subscription.http.model.SubscriptionLinkResponseStrings;

import java.util.regex.Pattern;

/**
 * The AuthSubscription manager saves and loads the subscription data in the application's private storage
 */
@SuppressWarnings("WeakerAccess")
public class AuthSubscriptionDAO {

    public static final String TAG = AuthSubscriptionDAO.class.getSimpleName();

    /**
     * Also the source of the SimpleCrypto key. Renaming it both moves the storage file and changes
     * the key, so values saved earlier can no longer be found or decoded with the new one.
     */
    private static final String PREFERENCES_FILE_NAME = "Subscription Token Preferences Filename";
    /**
     * Each of these strings is the literal key under which a value is stored. It must stay
     * byte-for-byte identical between releases, spelling included, or values already on the device
     * become unreachable.
     */
    private static final String PREFERENCE_TOKEN = "Subscription Token Preferences Token";
    private static final String PREFERENCE_TOKEN_EXPIRATION = "Subscription Token Prefrences Token Expiration";
    private static final String PREFERENCE_PRODUCT = "Subscription Token Preferences Product";
    private static final String PREFERENCE_SUB_NAME = "Subscription Token Preferences Subscription Name";
    private static final String PREFERENCE_SUB_PERIOD = "Subscription Token Preferences Subscription Period";
    private static final String PREFERENCE_SUB_TYPE = "Subscription Token Preferences Subscription Type";
    private static final String PREFERENCE_SUB_SERVICE = "Subscription Token Preferences Subscription Service";
    private static final String PREFERENCE_COPY = "Subscription Token Preferences Copy";
    private static final String PREFERENCE_ERROR_CODE = "Subscription Token Error Code";
    private static final String PREFERENCE_ERROR_MESSAGE = "Subscription Token Error Message";
    private static final String PREFERENCE_ACCT = "Subscription Token Preferences Account";
    private static final String PREFERENCE_USERNAME = "Subscription Token Preferences Username";
    private static final String PREFERENCE_HELP_RENEWAL = "Subscription Token Preferences Help Renewal";
    private static final String PREFERENCE_HELP_STATUS = "Subscription Token Preferences Help Status";
    private static final String PREFERENCE_HELP_TYPE = "Subscription Token Preferences Help Type";
    private static final String PREFERENCE_HELP_USERNAME = "Subscription Token Preferences Help Username";
    private static final String PREFERENCE_HELP_PASS = "Subscription Token Preferences Help Pass";
    private static final String PREFERENCE_PASS = "Subscription Token Preferences Pass";
    private static final String PREFERENCE_SHOW_LINK = "Subscription Token Show Link";
    private static final String PREFERENCE_SHOW_LOGOUT = "Subscription Token Show Logout";
    private static final String PREFERENCE_BUTTON_TITTLE = "Subscription Button Title";
    private static final String PREFERENCE_BUTTON_TEXT = "Subscription Button Text";
    private static final String PREFERENCE_BUTTON_SUBTEXT = "Subscription Button Subtext";
    private static final String PREFERENCE_MANAGE_CANCEL = "Subscription Button Manage Cancel Link";
    private static final String PREFERENCE_BUTTON_TYPE = "Subscription Button Type";
    private static final String PREFERENCE_SUB_END = "Subscription Subscription End";
    private static final String PREFERENCE_SUB_IS_LINKING = "Subscription Subscription Is Linking";
    private static final String PREFERENCE_SUB_STATUS = "Subscription Subscription Status";
    private static final String PREFERENCE_LINK_CONGRATS_TITLE = "Subscription Link Congrats Title";
    private static final String PREFERENCE_LINK_CONGRATS_SUBTITLE = "Subscription Link Congrats Subtitle";
    private static final String PREFERENCE_LINK_CONGRATS_NOTES = "Subscription Link Congrats Notes";
    private static final String PREFERENCE_LINK_CONGRATS_NOTES_ENABLED = "Subscription Link Congrats Notes Enabled";
    private static final String PREFERENCE_LINK_CONGRATS_MORE_INFO = "Subscription Link Congrats More Info";
    private static final String PREFERENCE_DATA_FIRST_NAME = "Subscription Data Capture First Name";
    private static final String PREFERENCE_DATA_LAST_NAME = "Subscription Data Capture Last Name";
    private static final String PREFERENCE_DATA_EMAIL = "Subscription Data Capture Email";

    /**
     * Preferences are fetched again from this context on every call; no SharedPreferences instance
     * is cached.
     */
    private final Context mContext;

    public AuthSubscriptionDAO(Context context) {
        mContext = context;
    }

    /**
     * All fields are staged on a single editor and committed together by apply(). Keys this method
     * never touches are left as they were: the user-data keys, the link-result keys, the linking
     * flag, and an old token expiration whenever the new one is null.
     */
    public void save(AuthSubscription sub) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Reversing the file name yields the same key every time, and load() and the other methods
        // derive it the same way; a different key here would make them unable to decode these
        // values.
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        try {
            editor.putString(PREFERENCE_TOKEN, SimpleCrypto.encode(key, sub.userToken));
            // With a null expiration nothing is put, so any expiration saved by an earlier call
            // stays in place and load() will still return it.
            if (null != sub.tokenExpiration) {
                editor.putString(PREFERENCE_TOKEN_EXPIRATION, SimpleCrypto.encode(key, sub.tokenExpiration));
            }
            editor.putString(PREFERENCE_PRODUCT, SimpleCrypto.encode(key, sub.product));
            editor.putString(PREFERENCE_SUB_NAME, SimpleCrypto.encode(key, sub.strings.subscriptionName));
            editor.putString(PREFERENCE_SUB_PERIOD, SimpleCrypto.encode(key, sub.strings.subscriptionPeriod));
            editor.putString(PREFERENCE_SUB_TYPE, SimpleCrypto.encode(key, sub.strings.subscriptionType));
            editor.putString(PREFERENCE_SUB_SERVICE, SimpleCrypto.encode(key, sub.type));
            editor.putString(PREFERENCE_COPY, SimpleCrypto.encode(key, sub.strings.copyBody));
            editor.putString(PREFERENCE_ERROR_CODE, SimpleCrypto.encode(key, sub.errorCode));
            editor.putString(PREFERENCE_ERROR_MESSAGE, SimpleCrypto.encode(key, sub.errorMessage));
            // The account is taken from the device at save time rather than from sub. load()
            // compares it with the current primary account.
            editor.putString(PREFERENCE_ACCT, SimpleCrypto.encode(key, getPrimaryUserEmail(mContext)));
            editor.putString(PREFERENCE_USERNAME, SimpleCrypto.encode(key, sub.username));
            editor.putString(PREFERENCE_HELP_PASS, SimpleCrypto.encode(key, sub.strings.subscriptionPassHelp));
            editor.putString(PREFERENCE_PASS, SimpleCrypto.encode(key, sub.strings.subscriptionPass));
            editor.putString(PREFERENCE_HELP_RENEWAL, SimpleCrypto.encode(key, sub.strings.renewalHelp));
            editor.putString(PREFERENCE_HELP_STATUS, SimpleCrypto.encode(key, sub.strings.subscriptionStatusHelp));
            editor.putString(PREFERENCE_HELP_TYPE, SimpleCrypto.encode(key, sub.strings.subscriptionTypeHelp));
            editor.putString(PREFERENCE_HELP_USERNAME, SimpleCrypto.encode(key, sub.strings.usernameHelp));
            // Booleans are stored as the strings "true" or "false" so they can pass through
            // encode. load() turns them back with Boolean.valueOf.
            editor.putString(PREFERENCE_SHOW_LINK, SimpleCrypto.encode(key, String.valueOf(sub.strings.showLinkButton)));
            editor.putString(PREFERENCE_SHOW_LOGOUT, SimpleCrypto.encode(key, String.valueOf(sub.strings.showLogoutButton)));
            editor.putString(PREFERENCE_BUTTON_TITTLE, SimpleCrypto.encode(key, sub.strings.linkButtonTitle));
            editor.putString(PREFERENCE_BUTTON_TEXT, SimpleCrypto.encode(key, sub.strings.linkButtonText));
            editor.putString(PREFERENCE_BUTTON_SUBTEXT, SimpleCrypto.encode(key, sub.strings.linkButtonSubtext));
            editor.putString(PREFERENCE_MANAGE_CANCEL, SimpleCrypto.encode(key, sub.strings.manageCancelLink));
            editor.putString(PREFERENCE_BUTTON_TYPE, SimpleCrypto.encode(key, sub.strings.linkButtonType));
            editor.putString(PREFERENCE_SUB_END, SimpleCrypto.encode(key, sub.subscriptionEndTimeString));
            editor.putString(PREFERENCE_SUB_STATUS, SimpleCrypto.encode(key, sub.status));
        } catch (Exception e) {
            // After a failure part-way through, the puts already made are not undone.
            DLog.e("Error persisting subscription response", e);
        }
        // Runs even after the catch, so a partial set of fields is committed when encoding failed
        // midway.
        editor.apply();
    }

    /**
     * Missing keys default to "", which is still passed through decode. If anything throws, the
     * object is returned with only the fields assigned before the failure.
     */
    public AuthSubscription load() {
        AuthSubscription r = new AuthSubscription();
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);

        try {
            r.userToken = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_TOKEN, ""));
            r.product = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_PRODUCT, ""));
            r.tokenExpiration = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_TOKEN_EXPIRATION, ""));
            r.strings.subscriptionName = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SUB_NAME, ""));
            r.strings.subscriptionPeriod = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SUB_PERIOD, ""));
            r.strings.subscriptionType = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SUB_TYPE, ""));
            r.strings.copyBody = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_COPY, ""));
            r.errorCode = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_ERROR_CODE, ""));
            r.errorMessage = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_ERROR_MESSAGE, ""));
            r.userAccount = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_ACCT, ""));
            // Relies on r.userAccount being set on the line above, since it is the default when no
            // username key exists.
            r.username = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_USERNAME, r.userAccount));
            r.strings.renewalHelp = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_HELP_RENEWAL, ""));
            r.strings.subscriptionPassHelp = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_HELP_PASS, ""));
            r.strings.subscriptionPass = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_PASS, ""));
            r.strings.subscriptionStatusHelp = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_HELP_STATUS, ""));
            r.strings.subscriptionTypeHelp = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_HELP_TYPE, ""));
            r.strings.usernameHelp = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_HELP_USERNAME, ""));
            r.strings.manageCancelLink = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_MANAGE_CANCEL, ""));
            r.strings.linkButtonType = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_BUTTON_TYPE, ""));
            r.subscriptionEndTimeString = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SUB_END, ""));
            r.status = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SUB_STATUS, ""));

            // Checking contains() first gives a missing key a fixed default (false here, true for
            // logout). A present value is parsed by Boolean.valueOf, which yields true only for
            // "true" in any letter case.
            if (prefs.contains(PREFERENCE_SHOW_LINK)) {
                r.strings.showLinkButton = Boolean.valueOf(SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SHOW_LINK, "false")));
            } else {
                // Never let this value go to null
                r.strings.showLinkButton = false;
            }

            if (prefs.contains(PREFERENCE_SHOW_LOGOUT)) {
                r.strings.showLogoutButton = Boolean.valueOf(SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SHOW_LOGOUT, "true")));
            } else {
                // Never let this value go to null
                r.strings.showLogoutButton = true;
            }

            // A missing title becomes "" directly, without a decode call.
            if (prefs.contains(PREFERENCE_BUTTON_TITTLE)) {
                r.strings.linkButtonTitle = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_BUTTON_TITTLE, ""));
            } else {
                r.strings.linkButtonTitle = "";
            }

            if (prefs.contains(PREFERENCE_BUTTON_TEXT)) {
                r.strings.linkButtonText = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_BUTTON_TEXT, ""));
            } else {
                r.strings.linkButtonText = "";
            }

            if (prefs.contains(PREFERENCE_BUTTON_SUBTEXT)) {
                r.strings.linkButtonSubtext = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_BUTTON_SUBTEXT, ""));
            } else {
                r.strings.linkButtonSubtext = "";
            }

            if (prefs.contains(PREFERENCE_SUB_SERVICE)) {
                r.type = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_SUB_SERVICE, ""));
            } else {
                r.type = "";
            }

            // Case-insensitive comparison. If the stored account differs from the current primary
            // one, everything loaded is discarded and a fresh object carrying only
            // ACCOUNT_MISMATCH and its message is returned. When neither has an email-shaped
            // Google account, both sides are "" and they match.
            if (!r.userAccount.equalsIgnoreCase(getPrimaryUserEmail(mContext))) {
                r = new AuthSubscription();
                r.errorCode = "ACCOUNT_MISMATCH";
                r.errorMessage = "Subscription was verified with a different Google account than the current primary account";
            }
        } catch (Exception e) {
            // Only logged. The caller gets r as it stood at the failure, with no error code set.
            DLog.e("Error retrieving subscription data", e);
        }


        return r;
    }

    /**
     * Walks the "com.google" accounts in the order AccountManager returns them. It returns the
     * first name that matches Patterns.EMAIL_ADDRESS, or "" when there are no accounts or none
     * match.
     */
    public static String getPrimaryUserEmail(Context context) {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                return account.name;
            }
        }
        return "";
    }

    /**
     * Overwrites only the token key and leaves every other stored field as it was.
     */
    public void saveToken(String token) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        editor.putString(PREFERENCE_TOKEN, SimpleCrypto.encode(key, token));
        editor.apply();
    }

    /**
     * These keys are separate from the subscription fields. save() and load() neither write nor
     * read them; only the three getters below do.
     */
    public void saveUserCollectionInfo(String firstName, String lastName, String email) {
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREFERENCE_DATA_FIRST_NAME, SimpleCrypto.encode(key, firstName));
        editor.putString(PREFERENCE_DATA_LAST_NAME, SimpleCrypto.encode(key, lastName));
        editor.putString(PREFERENCE_DATA_EMAIL, SimpleCrypto.encode(key, email));
        editor.apply();
    }

    /**
     * Returns decode of "" when nothing was saved. There is no try/catch here, unlike load(), so
     * anything decode throws reaches the caller.
     */
    public String getFirstName() {
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        return SimpleCrypto.decode(key, mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(PREFERENCE_DATA_FIRST_NAME, ""));
    }

    public String getLastName() {
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        return SimpleCrypto.decode(key, mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(PREFERENCE_DATA_LAST_NAME, ""));
    }

    public String getEmailData() {
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        return SimpleCrypto.decode(key, mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString(PREFERENCE_DATA_EMAIL, ""));
    }

    /**
     * The notes-enabled flag is stored as a plain boolean, not encoded, and getLinkStrings reads
     * it back with getBoolean.
     */
    public void saveLinkStrings(SubscriptionLinkResponseStrings linkStrings) {
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREFERENCE_LINK_CONGRATS_TITLE, SimpleCrypto.encode(key, linkStrings.linkResultPageTitleHtml));
        editor.putString(PREFERENCE_LINK_CONGRATS_SUBTITLE, SimpleCrypto.encode(key, linkStrings.linkResultPageSubtextHtml));
        editor.putString(PREFERENCE_LINK_CONGRATS_NOTES, SimpleCrypto.encode(key, linkStrings.linkResultPageNotesHtml));
        editor.putBoolean(PREFERENCE_LINK_CONGRATS_NOTES_ENABLED, linkStrings.linkResultPageNotesEnabled);
        editor.putString(PREFERENCE_LINK_CONGRATS_MORE_INFO, SimpleCrypto.encode(key, linkStrings.linkResultPageMoreInfoHtml));
        editor.apply();
    }

    /**
     * A missing notes flag reads as false, and missing HTML strings go through decode as "".
     */
    public SubscriptionLinkResponseStrings getLinkStrings() {
        String key = new StringBuilder(PREFERENCES_FILE_NAME).reverse().toString();
        SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SubscriptionLinkResponseStrings linkStrings = new SubscriptionLinkResponseStrings();
        linkStrings.linkResultPageTitleHtml = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_LINK_CONGRATS_TITLE, ""));
        linkStrings.linkResultPageSubtextHtml = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_LINK_CONGRATS_SUBTITLE, ""));
        linkStrings.linkResultPageNotesHtml = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_LINK_CONGRATS_NOTES, ""));
        linkStrings.linkResultPageNotesEnabled = prefs.getBoolean(PREFERENCE_LINK_CONGRATS_NOTES_ENABLED, false);
        linkStrings.linkResultPageMoreInfoHtml = SimpleCrypto.decode(key, prefs.getString(PREFERENCE_LINK_CONGRATS_MORE_INFO, ""));
        return linkStrings;
    }

    /**
     * Stored unencoded with apply(), so a getIsLinking() call made right after sees the new value
     * in this process even before it is written to disk.
     */
    public void setIsLinking(boolean isLinking) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREFERENCE_SUB_IS_LINKING, isLinking);
        editor.apply();
    }

    /**
     * Returns false when the flag has never been set.
     */
    public boolean getIsLinking() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(PREFERENCE_SUB_IS_LINKING, false);
    }
}

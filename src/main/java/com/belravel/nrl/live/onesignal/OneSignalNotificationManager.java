/*
 * Handles push notifications from OneSignal. It logs each received notification and turns an
 * opened one into an in-app link that restarts the app's launch activity. It also sends
 * subscription tags and caches the subscriber's player id. One shared instance is created lazily,
 * and every call to getInstance with a non-null context replaces the static weak context
 * reference. Methods that read preferences or start an activity go through that reference, so
 * getInstance must have been given a context first. onOSSubscriptionChanged stores the player id
 * in a private preferences file, and getPlayerID reads it back, returning an empty string until
 * one has been stored.
 */
package com.belravel.nrl.live.onesignal;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.gcm.NotificationTag;
import com.belravel.nrl.live.gcm.NotificationTags;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalNotificationManager implements OneSignal.NotificationReceivedHandler, OneSignal.NotificationOpenedHandler, OSSubscriptionObserver {

    private static final String TAG = OneSignalNotificationManager.class.getSimpleName();
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile OneSignalNotificationManager _instance;
    /**
     * Shared by every method that needs a Context; the weak reference lets the context be
     * collected while the manager lives on.
     */
    private static WeakReference<Context> context;
    private static final String PREFS_ONESIGNAL_NMANAGER = "prefs for onesignal notificationmanager";
    private static final String PREF_ONESIGNAL_PLAYER_ID = "pref onesignal player id";

    private OneSignalNotificationManager() {

    }

    public static OneSignalNotificationManager getInstance(Context application_context) {
        if (_instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (TAG) {
                if (_instance == null) {
                    _instance = new OneSignalNotificationManager();
                }
            }
        }

        // A null argument keeps the earlier reference, so callers that only want the instance may
        // pass null.
        if(application_context != null) {
            context = new WeakReference<Context>(application_context);
        }
        return _instance;
    }

    /**
     * Called when a notification is received; logs its payload.
     *
     * @param notification The notification payload that was received.
     */
    @Override
    public void notificationReceived(OSNotification notification) {
        Log.d(TAG, notification.payload.toJSONObject().toString());

    }

    /**
     * Called when a notification is opened; launches the activity for its link.
     *
     * @param result The opened notification.
     */
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // There are three cases, tried in order. A launch URL that is already an app link is used
        // as is. Any other web address is appended, unencoded, to the website feature link. With
        // no URL, the link_id and link_type fields in the additional data are used, and with
        // neither the home feature is opened.
        if (!TextUtils.isEmpty(result.notification.payload.launchURL)) { // optional launch url was provided
            YCUrl ycUrl = new YCUrl(result.notification.payload.launchURL);
            if (ycUrl.isYCLink()) {
                launchAppropriateActivity(ycUrl);
            } else {
                launchAppropriateActivity(new YCUrl("yc://feature/WEBSITE?url=" + result.notification.payload.launchURL));
            }
        } else if (result.notification.payload.additionalData != null) {
            JSONObject additionalData = result.notification.payload.additionalData;
            try {
                YCUrl ycUrl;
                // getString throws JSONException when either key is absent; it is only printed and
                // nothing is launched. A null result, from an empty value or an unknown type, also
                // launches nothing.
                if ((ycUrl = generateFakeYcUrl(additionalData.getString("link_id"), additionalData.getString("link_type"))) != null) {
                    launchAppropriateActivity(ycUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "No YcUrl provided. No valid link_id/link_type pair provided");
            launchAppropriateActivity(new YCUrl("yc://feature/HOME"));
        }
        Log.d(TAG, String.valueOf(result));
    }

    private void launchAppropriateActivity(YCUrl ycUrl) {
        // Uses the app's own launch intent and carries the link as both action and data URI. The
        // widget id extra is set to the invalid value.
        Intent intent = context.get().getPackageManager()
                .getLaunchIntentForPackage(context.get().getPackageName());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        intent.setAction(ycUrl.toStringUrl());
        intent.setData(Uri.parse(ycUrl.toStringUrl()));
        context.get().startActivity(intent);
    }

    /**
     * The tag value is the text "true" or "false". An empty or null name sends nothing.
     */
    public static void updateOneSignalSegment(String segment_name, boolean isEnabled) {
        if (!TextUtils.isEmpty(segment_name)) {
            OneSignal.sendTag(segment_name, String.valueOf(isEnabled));
        }
    }

    public static void updateOneSignalSegments(JSONObject tags) {
        if (tags != null) {
            OneSignal.sendTags(tags);
        }
    }

    /**
     * Only these four ids pass, and migratePushTagsToOneSignal sends only tags that pass this
     * check.
     */
    public static boolean isSupportedTag(String tag_id) {
        return !TextUtils.isEmpty(tag_id) &&
                (tag_id.equals("NEWS") || tag_id.equals("TEAM_LISTS") || tag_id.equals("SPECIAL_OFFERS") || tag_id.equals("YC_TEST_4"));
    }

    private YCUrl generateFakeYcUrl(String link_id, String link_type) {
        if (!TextUtils.isEmpty(link_id) && !TextUtils.isEmpty(link_type)) {
            YCUrl ycUrl = null;
            // every supported link type currently opens the video feature
            switch (link_type) {
                case "Article":
                    ycUrl = new YCUrl("yc://feature/VELMENIX_VIDEO?id=GUID_" + link_id);
                    break;
                case "Video":
                    ycUrl = new YCUrl("yc://feature/VELMENIX_VIDEO?id=GUID_" + link_id);
                    break;
                case "Gallery":
                    ycUrl = new YCUrl("yc://feature/VELMENIX_VIDEO?id=GUID_" + link_id);
                    break;
                default:
                    Log.e(TAG, "Unsupported deep link");
                    break;
            }

            return ycUrl;
        } else {
            return null;
        }
    }

    /**
     * Copies the existing push-tag settings into one OneSignal sendTags call, adding login state
     * and favourite club. Nothing is sent when there is no tag data, and any exception is passed
     * to Crashlytics instead of being thrown.
     */
    public void migratePushTagsToOneSignal() {

        Log.w(TAG, "Sending OneSignal tags");
        try {
            if (context != null) {
                SharedPreferences prefs = BetterC2DMManager.getPreferences(context.get());
                JSONObject oneSignalTags = new JSONObject();

                NotificationTags notificationTags = BetterC2DMManager.getTagData();
                if (notificationTags != null) {
                    for (NotificationTag tag : notificationTags) {
                        if (OneSignalNotificationManager.isSupportedTag(tag.tag_id)) {
                            // The user's saved preference wins, and the tag's own enabled flag is
                            // only the fallback when none is stored.
                            oneSignalTags.put(tag.tag_id, prefs.getBoolean(tag.pref_string, tag.enabled));
                        }
                    }
                    oneSignalTags.put("LOGGED_IN", BelravelAccountManager.isNRLAccount());
                    oneSignalTags.put("CLUB_FAV", BelravelAccountManager.getFavoriteTeam());

                    Log.w(TAG, "Sending OneSignal tags: " + oneSignalTags.toString());
                    OneSignalNotificationManager.updateOneSignalSegments(oneSignalTags);
                }
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    public String getPlayerID() {
        String playerId = "";
        if (context.get() != null) {
            SharedPreferences oneSignalNotificationManagerPrefs = context.get().getSharedPreferences(PREFS_ONESIGNAL_NMANAGER, Context.MODE_PRIVATE);
            playerId = oneSignalNotificationManagerPrefs.getString(PREF_ONESIGNAL_PLAYER_ID, "");
        }

        return playerId;
    }

    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        // The id is stored only when the new state is subscribed, so unsubscribing leaves the last
        // stored id in place.
        if (stateChanges.getTo().getSubscribed()) {
            String playerId = stateChanges.getTo().getUserId();
            Log.d(TAG, "Onesignal Player ID:" + playerId);
            if (context.get() != null) {
                SharedPreferences oneSignalNotificationManagerPrefs = context.get().getSharedPreferences(PREFS_ONESIGNAL_NMANAGER, Context.MODE_PRIVATE);
                oneSignalNotificationManagerPrefs.edit().putString(PREF_ONESIGNAL_PLAYER_ID, playerId).apply();
            }
        }
    }
}

/*
 * Wraps one shared FirebaseAnalytics instance behind static methods so that any screen can log
 * events and user properties. initialiseFirebase must run first, because until it succeeds, report
 * and setUserProperty do nothing after their null check. The social share, screen view and media
 * overloads copy an optional string map into the caller's Bundle and then funnel into report.
 * report writes a debug log line and forwards the event name and bundle to Firebase. The public
 * constants are event names and parameter keys for callers to use.
 */
package com.belravel.nrl.live.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belravel.common.android.util.DLog;

import java.util.Iterator;
import java.util.Map;

public class FirebaseManager {
    public static final String CONTENT_AUTHOR ="content_author";
    public static final String CONTENT_NAME ="content_name";
    public static final String PUBLISH_DATE = "publish_date";
    public static final String VIDEO_COMPLETION_100 = "video_completion_100";
    public static final String VIDEO_COMPLETION_75 = "video_completion_75";
    public static final String VIDEO_COMPLETION_50 = "video_completion_50";
    public static final String VIDEO_COMPLETION_25 = "video_completion_25";
    public static final String VIDEO_TERMINATION = "video_termination";
    public static final String VIDEO_AD_STARTED = "video_ad_started";
    public static final String VIDEO_AD_COMPLETION = "video_ad_completion";
    public static final String VIDEO_PAUSE = "video_pause";
    public static final String VIDEO_RESUME = "video_resume";
    public static final String VIDEO_START = "video_start";
    public static final String CONTENT_TYPE = "content_type";
    public static final String VIDEO_DURATION = "video_duration";
    public static final String VIDEO_TIMESTAMP = "timestamp";
    public static final String SCREEN_NAME = "screen_name";
    public static final String SPORTSBET_CLICKOUT = "sportsbet_clickout";
    public static final String LINK_CLICKOUT = "link_clickout";
    public static final String CONTENT_LOCATION = "content_location";
    public static final String CONTENT_ORGANISATION = "content_organisation";
    public static final String TOPIC = "topic";
    public static final String CONTENT_PUBLISHED = "content_published";
    public static final String CONTENT_SUBJECT = "content_subject";
    public static final String SOCIAL_CHANNEL = "social_channel";
    public static final String CLICK_NAME = "click_name";
    public static final String NAME = "name";
    public static final String CLICK_LINK = "click_link";
    public static final String BET_NOW = "Bet Now";
    public static final String SOCIAL_SHARE = "social_share";
    public static final String FIREBASE_SCREEN_VIEWS = "viewed_screen";
    /**
     * Set only by initialiseFirebase. It stays null if that method was never called or getInstance
     * threw, and then report and setUserProperty drop everything they are given.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Returns false instead of throwing when setup fails, after logging the exception locally and
     * to Crashlytics, so callers can carry on without analytics.
     */
    public static boolean initialiseFirebase(Context context){
        try{
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            return true;
        }catch(Exception ex){
            DLog.e("Error setting up firebase analytics", ex);
            Crashlytics.logException(ex);
            return false;
        }
    }

    /**
     * Merges the payload into the bundle passed in, changing it in place. A payload key that is
     * already in the bundle overwrites the earlier value, and a null payload leaves the bundle as
     * it is.
     */
    public static void reportSocialShare(Bundle bundle, Map<String, String> payload) {
        if (payload != null) {
            Iterator<Map.Entry<String, String>> entries = payload.entrySet().iterator();
            while(entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        reportSocialShare(bundle);
    }

    public static void reportSocialShare(Bundle bundle)   {
        report(SOCIAL_SHARE, bundle);
    }

    /**
     * Uses the same in-place merge as reportSocialShare, but logs under the FIREBASE_SCREEN_VIEWS
     * event name.
     */
    public static void reportScreenView(Bundle bundle, Map<String , String> payload){
        if ( payload != null ){
            Iterator<Map.Entry<String, String>> entries = payload.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        reportScreenView(bundle);
    }

    public static void reportScreenView(Bundle bundle){
        report(FIREBASE_SCREEN_VIEWS, bundle);
    }

    /**
     * Unlike the other overloads, the event name comes from the caller, for example VIDEO_START or
     * VIDEO_COMPLETION_50. The payload is merged in place the same way first.
     */
    public static void reportMedia(String event, Bundle bundle, Map<String, String> payload){
        if ( payload != null ){
            Iterator<Map.Entry<String, String>> entries = payload.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        report(event, bundle);
    }

    public static void report(String event, Bundle param){
        // The debug line is written on every call, even when Firebase was never set up, so dropped
        // events still appear in logcat.
        Log.d("FirebaseManager", "report() called with: event = [" + event + "], param = [" + param.toString() + "]");
        if (mFirebaseAnalytics != null){
            mFirebaseAnalytics.logEvent(event, param);
        }
    }

    /**
     * User properties are also dropped silently until initialiseFirebase has succeeded.
     */
    public static void setUserProperty(String key, String value) {
        if (mFirebaseAnalytics != null){
            mFirebaseAnalytics.setUserProperty(key,value);
        }
    }
}

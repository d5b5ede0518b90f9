// Stand-in for the telco analytics SDK's TMMobile tracker: keeps its configuration and a local log of the
// tracked states and actions; sends nothing and knows no customer (tmIsSymetia answers 0).
package android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class TMMobile {

    private static final String TAG = "TMMobile";
    private static final String PREFS = "tm_mobile";

    /** Basic data about the user (e.g. "user.cpt"); empty: this stand-in learns nothing about the line. */
    public static HashMap<String, Object> s_basicData = new HashMap<String, Object>();

    private static final BehaviorSubject<Boolean> initFinished = BehaviorSubject.create();
    private static final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());
    private static String uid;
    private static TMMobileSupportedApps app;
    private static String appVersion;
    private static boolean testEnvironment;

    public static void tmInitConfig(Context context, TMMobileSupportedApps supportedApp, String version, boolean lifecycle,
                                    boolean test, boolean debug) {
        app = supportedApp;
        appVersion = version;
        testEnvironment = test;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        initFinished.onNext(true);
    }

    /** Emits true once tmInitConfig has run. */
    public static Observable<Boolean> isInitFinished() {
        return initFinished.first();
    }

    public static String tmGetUID() {
        return uid;
    }

    /** 1 when the line belongs to a customer of the carrier; this stand-in cannot tell, so never. */
    public static int tmIsSymetia() {
        return 0;
    }

    public static void tmCollectLifecycleData(Activity activity) {
        record("lifecycle", activity.getClass().getSimpleName(), null);
    }

    public static void tmTrackState(String state, Map<String, Object> contextData) {
        record("state", state, contextData);
    }

    public static void tmTrackState(String state, boolean premium, Map<String, Object> contextData) {
        record("state", state + (premium ? " [premium]" : ""), contextData);
    }

    public static void tmTrackState(String state, Map<String, Object> contextData, boolean premium) {
        tmTrackState(state, premium, contextData);
    }

    public static void tmTrackState(String state, TMMobileCustomSubscriptionStatus status, Map<String, Object> contextData) {
        record("state", state + " [" + status + "]", contextData);
    }

    /** Settings for tracking an on-demand video with the Adobe media API. */
    public static com.adobe.mobile.MediaSettings tmConfigureVODTracking(String name, double length, String playerName, String playerId) {
        return com.adobe.mobile.MediaSettings.settingsWith(name, length, playerName, playerId);
    }

    public static void tmTrackAction(String action, Map<String, Object> contextData) {
        record("action", action, contextData);
    }

    public static void tmTrackAction(String action, boolean premium, Map<String, Object> contextData) {
        record("action", action + (premium ? " [premium]" : ""), contextData);
    }

    public static void tmLiveStreamTuneIn(String contentId) {
        record("tune-in", contentId, null);
    }

    public static void tmLiveStreamTuneOut(String contentId, String offsetSeconds) {
        record("tune-out", contentId + " at " + offsetSeconds, null);
    }

    public static void tmLiveStreamKeepLive(String contentId) {
        record("keep-live", contentId, null);
    }

    private static void record(String kind, String what, Map<String, Object> contextData) {
        String entry = kind + ": " + what + (contextData == null || contextData.isEmpty() ? "" : " " + contextData);
        tracked.add(entry);
        Log.v(TAG, entry);
    }
}

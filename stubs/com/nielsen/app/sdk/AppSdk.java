// Stand-in for the Nielsen App SDK's AppSdk (audience measurement): keeps the opt-out choice and the
// session state locally, sends nothing.
package com.nielsen.app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class AppSdk {

    /** The page that the SDK shows for the user's choice; its links end in one of the two URLs below. */
    private static final String OPT_OUT_PAGE = "http://127.0.0.1:8180/nielsen/optout.html";
    private static final String OPT_OUT_URL = "nielsenappsdk://1";
    private static final String OPT_IN_URL = "nielsenappsdk://0";

    private final SharedPreferences prefs;
    private final IAppNotifier notifier;
    private final boolean valid;
    private JSONObject metadata;
    private long playhead;
    private boolean playing;

    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
        this.prefs = context.getSharedPreferences("nielsen_app_sdk", Context.MODE_PRIVATE);
        this.notifier = notifier;
        this.valid = appInfo != null && appInfo.has("appid");
        event(valid ? "AppSdk started" : "AppSdk: no appid");
    }

    public boolean isValid() {
        return valid;
    }

    public boolean getOptOutStatus() {
        return prefs.getBoolean("opted_out", false);
    }

    public String userOptOutURLString() {
        return OPT_OUT_PAGE;
    }

    /** Takes the URL chosen on the opt-out page; returns true when the user is (still) measured. */
    public boolean userOptOut(String url) {
        if (OPT_OUT_URL.equals(url)) {
            prefs.edit().putBoolean("opted_out", true).apply();
        } else if (OPT_IN_URL.equals(url)) {
            prefs.edit().putBoolean("opted_out", false).apply();
        }
        return !getOptOutStatus();
    }

    public void loadMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public void play(JSONObject channelInfo) {
        playing = true;
        event("play");
    }

    public void setPlayheadPosition(long position) {
        playhead = position;
    }

    public void stop() {
        playing = false;
        event("stop");
    }

    public void end() {
        playing = false;
        metadata = null;
        event("end");
    }

    private void event(String description) {
        if (notifier != null) {
            notifier.onAppSdkEvent(System.currentTimeMillis(), 0, description);
        }
    }
}

// Stand-in for Splunk Mint (crash reporting): keeps the session's settings; reports nothing.
package com.splunk.mint;

import android.content.Context;

public class Mint {

    private static String apiKey;
    private static String environment;
    private static boolean sessionStarted;

    public static void initAndStartSession(Context context, String key) {
        apiKey = key;
        sessionStarted = true;
    }

    public static void setApplicationEnvironment(String env) {
        environment = env;
    }

    public static boolean isSessionStarted() {
        return sessionStarted;
    }
}

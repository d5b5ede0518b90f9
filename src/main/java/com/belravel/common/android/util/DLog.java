package com.belravel.common.android.util;

import android.util.Log;

/**
 * Debug log. Verbose output goes to logcat only while LOGGING is on (the app config turns it off
 * for release); warnings and errors are always written. Messages given without a tag use TAG.
 */
public class DLog {

    public static boolean LOGGING = true;

    /**
     * Default tag, set from the "Logging" element of the app config.
     */
    public static String TAG = "Belravel";

    private DLog() {
    }

    private static String tag() {
        return TAG != null && TAG.length() > 0 ? TAG : "Belravel";
    }

    public static void v(String msg) {
        if (LOGGING) Log.v(tag(), String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (LOGGING) Log.v(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg, Throwable t) {
        if (LOGGING) Log.v(tag, String.valueOf(msg), t);
    }

    public static void w(String msg) {
        Log.w(tag(), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String msg, Throwable t) {
        Log.w(tag(), String.valueOf(msg), t);
    }

    public static void e(String msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(tag(), String.valueOf(t), t);
    }

    public static void e(String msg, Throwable t) {
        Log.e(tag(), String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}

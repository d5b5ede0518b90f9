package com.belravel.nrl.live.garremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.belravel.nrl.live.activity.OneWindowActivity;
import com.belravel.nrl.live.garremex.data.GarreMexSplash;

public class GarreMexUtils {
    private static final String PREFERENCES_PELTAVIO_SPLASH = "preferences for match center";
    private static final String INVALID_VERSION = "-99";

    /**
     * Returns true if the provided splash information does not match the same splash information
     * with the same ID that's been stored in the shared preferences. In other words, if true, then
     * the splash is "new" and hasn't been shown before based on the ID and version information.
     */
    public static boolean isSplashDifferentThanLastShown(Context context, String splashId, String splashVersion) {
        // A missing context, id or version counts as already shown, so the caller shows nothing.
        if(context == null || TextUtils.isEmpty(splashVersion) || TextUtils.isEmpty(splashId)) {
            return false;
        }
        SharedPreferences myPrefs = context.getSharedPreferences(PREFERENCES_PELTAVIO_SPLASH, Context.MODE_PRIVATE);
        // An id that was never stored reads back as INVALID_VERSION (-99), so any real version
        // such as "3" compares unequal and reports a new splash.
        String lastShownSplashVersion = myPrefs.getString(splashId, INVALID_VERSION);

        try {
            // Versions compare as integers, so "02" and "2" are the same version. A non-numeric
            // value on either side is logged and treated as already shown.
            return Integer.parseInt(splashVersion) != Integer.parseInt(lastShownSplashVersion);
        } catch(NumberFormatException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * Opens the specified splash in a window activity
     */
    public static void showSplash(Context context, GarreMexSplash splash) {
        if(context == null || splash == null) {
            return;
        }

        Intent splashIntent = new Intent(context, OneWindowActivity.class);
        splashIntent.putExtra("splash url", splash.imageUrl);
        splashIntent.putExtra("clickthrough url", splash.clickthroughUrl);
        context.startActivity(splashIntent);
    }

    /**
     * Stores the following info in the shared preferences:
     * - a key uniquely identifying the splash
     * - the current version of that splash
     */
    public static void markSplashAsShown(Context context, String splashId, String splashVersion) {
        // Bad input is logged rather than thrown, and nothing is stored.
        if(context == null || TextUtils.isEmpty(splashId) || TextUtils.isEmpty(splashVersion)) {
            Log.e(GarreMexUtils.class.getSimpleName(), "Bad parameters to markSplashAsShown()");
            Crashlytics.log("Bad parameters to markSplashAsShown()");
            return;
        }

        SharedPreferences myPrefs = context.getSharedPreferences(PREFERENCES_PELTAVIO_SPLASH, Context.MODE_PRIVATE);
        // The raw version string is stored under the splash id, replacing any earlier version.
        // isSplashDifferentThanLastShown parses it later.
        myPrefs.edit().putString(splashId, splashVersion).apply();
    }
}

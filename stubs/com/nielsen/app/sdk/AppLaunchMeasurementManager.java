// Stand-in for the Nielsen App SDK's AppLaunchMeasurementManager: remembers whether the app is in front.
package com.nielsen.app.sdk;

import android.content.Context;

public class AppLaunchMeasurementManager {

    private static volatile boolean inForeground;

    public static void appInForeground(Context context) {
        inForeground = true;
    }

    public static void appInBackground(Context context) {
        inForeground = false;
    }
}

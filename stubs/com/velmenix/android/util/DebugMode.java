// Stand-in for the Velmenix player SDK com.velmenix.android.util.DebugMode (SDK not served by any registry).
package com.velmenix.android.util;

import android.util.Log;

public final class DebugMode {
    private DebugMode() {
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }
}

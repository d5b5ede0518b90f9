// Stand-in for the OSMP player SDK com.telvinex.OSMPUtils.voLog (SDK not served by any registry).
package com.telvinex.OSMPUtils;

import android.util.Log;

public final class voLog {
    private voLog() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

// Stand-in for the Conviva SDK com.conviva.platforms.android.AndroidNetworkUtils (SDK not served by any registry).
package com.conviva.platforms.android;

public final class AndroidNetworkUtils {
    private AndroidNetworkUtils() {
    }

    /** Signal strength is not measured here; -1 means unknown. */
    public static double getSignalStrength() {
        return -1;
    }
}

// Stand-in for the Velmenix player SDK com.velmenix.android.notifications.BitrateChangedNotificationInfo (SDK not served by any registry).
package com.velmenix.android.notifications;

public class BitrateChangedNotificationInfo {
    private final int oldBitrate;
    private final int newBitrate;

    /** Bit rates in bits per second. */
    public BitrateChangedNotificationInfo(int oldBitrate, int newBitrate) {
        this.oldBitrate = oldBitrate;
        this.newBitrate = newBitrate;
    }

    public int getNewBitrate() {
        return newBitrate;
    }
}

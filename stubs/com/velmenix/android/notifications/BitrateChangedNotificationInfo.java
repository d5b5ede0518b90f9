// Stand-in for the Velmenix player SDK com.velmenix.android.notifications.BitrateChangedNotificationInfo (SDK not served by any registry).
package com.velmenix.android.notifications;

public class BitrateChangedNotificationInfo {
    private final double oldBitrate;
    private final double newBitrate;

    public BitrateChangedNotificationInfo(double oldBitrate, double newBitrate) {
        this.oldBitrate = oldBitrate;
        this.newBitrate = newBitrate;
    }

    public double getOldBitrate() {
        return oldBitrate;
    }

    public double getBitrate() {
        return newBitrate;
    }
}

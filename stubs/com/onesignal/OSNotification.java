// Stand-in for OneSignal 3's OSNotification.
package com.onesignal;

public class OSNotification {
    public boolean isAppInFocus;
    public boolean shown;
    public int androidNotificationId;
    public OSNotificationPayload payload = new OSNotificationPayload();
}

// Stand-in for OneSignal 3's OSNotificationReceivedResult.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload = new OSNotificationPayload();
}

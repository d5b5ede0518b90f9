// Stand-in for OneSignal 3's NotificationExtenderService: a service that lets the app change or drop a
// push notification before it is shown (no push arrives here, so it is never handed one).
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends IntentService {

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    public static class DisplayedResult {
        public int androidNotificationId;
    }

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    protected DisplayedResult displayNotification(OverrideSettings overrideSettings) {
        DisplayedResult result = new DisplayedResult();
        result.androidNotificationId = overrideSettings != null && overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId : -1;
        return result;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}

/*
 * Intercepts each incoming OneSignal notification before it is shown. It swaps in the app's small
 * icon when one is available, and it displays the notification only when the user has opted in to
 * pushes.
 */
package com.belravel.nrl.live.onesignal;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.belravel.nrl.live.gcm.BetterC2DMManager;

public class OneSignalNotificationService extends NotificationExtenderService {

    private static final String TAG = "OneSignalNotifService";

    @Override
    protected boolean onNotificationProcessing(final OSNotificationReceivedResult receivedResult) {

        NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();

        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // A value of 0 means no icon is available, so the builder keeps the icon it
                // already has.
                int icon = BetterC2DMManager.getIcon(OneSignalNotificationService.this);
                if (icon != 0)
                    builder.setSmallIcon(icon);
                return builder;
            }
        };

        if (BetterC2DMManager.HAS_OPTED_IN) {
            displayNotification(overrideSettings);
        }

        // When the user has not opted in, displayNotification is never called and true is
        // returned, which tells the SDK the notification is handled, so nothing is shown.
        return BetterC2DMManager.HAS_OPTED_IN ? false : true;
    }

}

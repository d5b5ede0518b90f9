/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is only logged. Each incoming
 * message's data map is passed, with this service as the context, to
 * BetterC2DMManager.adaptedHandleIncomingMessage.
 */
package com.belravel.nrl.live.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belravel.common.android.util.DLog;

public class NewFirebasePushService extends FirebaseMessagingService {

    private static final String TAG = "NewFirebasePushService";

    public static final String FIREBASE_APP_BELRAVEL = "BelraVel";


    @Override
    public void onNewToken(String token) {
        DLog.v(TAG, "Token refreshed. New token:"+token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // log message for debugging purposes
        DLog.v(TAG, "FCM message received:");

        BetterC2DMManager.adaptedHandleIncomingMessage(this, remoteMessage.getData());
    }
}

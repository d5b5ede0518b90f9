/*
 * Callback interface for a click on a notification setting view.
 */
package com.belravel.nrl.live.settings.notifications;

import android.view.View;

public interface NotificationSettingClickListener {

    void onNotificationSettingClick(View view);

}

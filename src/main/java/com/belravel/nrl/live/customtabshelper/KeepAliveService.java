/*
 * Declares a service component whose onBind hands clients no binder, returning null instead.
 */
package com.belravel.nrl.live.customtabshelper;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {

    private final static Binder sBinder = new Binder();

    public IBinder onBind(Intent intent) {
        return null;
    }

}

/*
 * Receives fused-location broadcasts and keeps the latest fix for network requests.
 * buildPendingIntent builds the PendingIntent that targets this receiver. onReceive takes the
 * LocationResult from each delivered intent and passes its latitude, longitude and accuracy to
 * ConnectionFactory.
 */
package com.belravel.common.android.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationResult;
import com.belravel.common.android.network.ConnectionFactory;

public class LocationReceiver extends BroadcastReceiver {

    private static final int REQ_CODE_LOCATION_PI = 23;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without a LocationResult are ignored, so other broadcasts to this receiver do
        // nothing.
        if (LocationResult.hasResult(intent)) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            Location l = locationResult.getLastLocation();
            Log.d("LocationReceiver", "Got location:" + l.toString());
            ConnectionFactory.setLocationParameters(l.getLatitude(), l.getLongitude(), l.getAccuracy());
        }
    }

    public static PendingIntent buildPendingIntent(Context context){
        Intent intent = new Intent(context, LocationReceiver.class);
        // The fixed request code 23 with FLAG_UPDATE_CURRENT makes repeated calls return one
        // matching PendingIntent instead of creating new ones.
        return PendingIntent.getBroadcast(context, REQ_CODE_LOCATION_PI, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

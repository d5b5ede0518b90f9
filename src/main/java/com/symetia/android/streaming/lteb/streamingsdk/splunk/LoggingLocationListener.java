/*
 * Registers for GPS location updates and turns each fix into a GPS_LOCATION_UPDATE log event with
 * provider, raw time, latitude, longitude and accuracy. Call enableLocationListener to start
 * updates and disableLocationListener to stop them. Both methods look up the LocationManager
 * through the stored Context and only write a debug line if location permission is refused. Fixes
 * that arrive while no LogListener is set are dropped without being logged.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * A type of LocationListener that, when used, logs the location updates
 */
public class LoggingLocationListener implements LocationListener, LogSource {

    /**
     * Used only to look up the LocationManager in enableLocationListener and
     * disableLocationListener.
     */
    Context context;
    LogListener logListener;

    public LoggingLocationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (logListener != null) {
            // The formatter is built for each fix; the formatted time goes only to the debug log,
            // while the event carries the raw epoch milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
            String locationUpdateTime = sdf.format(location.getTime());
            HashMap<String, Object> data = new HashMap<>(5);
            Logger.debug("Location Provider is %s, time %s", location.getProvider(), locationUpdateTime);
            data.put("location.timesource", location.getProvider());
            // Stored as a Long, whereas latitude, longitude and accuracy are stored as strings.
            data.put("location.timestamp", location.getTime());
            data.put("location.latitude", Double.toString(location.getLatitude()));
            data.put("location.longitude", Double.toString(location.getLongitude()));
            // The float accuracy is widened to double before formatting, so 12.5f becomes "12.5".
            data.put("location.accuracy", Double.toString(location.getAccuracy()));
            logListener.onLogEvent(SplunkEventType.GPS_LOCATION_UPDATE, data);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    public void enableLocationListener() {
        // Get location manager
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        // Register for location updates
        if (lm != null) {
            // Without location permission the request throws SecurityException; it is caught so
            // enabling never fails, but then no fixes arrive.
            try {
                // minTime = 120000 ms (2 minutes)
                // minDistance = 50 metres
                lm.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        120000,
                        50,
                        this);
            } catch (SecurityException ex) {
                Logger.debug("Unable to use location");
            }
        }
    }

    public void disableLocationListener() {
        // Get location manager
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        // Unregister from location updates
        if (lm != null) {
            try {
                // This must be the same instance that was registered in enableLocationListener for
                // its updates to stop.
                lm.removeUpdates(this);
            } catch (SecurityException ex) {
                Logger.debug("Unable to use location");
            }
        }
    }

}

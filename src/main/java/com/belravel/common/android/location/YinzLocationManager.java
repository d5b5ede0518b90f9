package com.belravel.common.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Log;

/**
 * Entry point to the platform location services. It keeps the application context set by
 * {@link #init(Context)} and defines the types used by {@link YinzGeoDispatcher} to ask for fixes:
 * the provider, the accuracy and age requirements, the request and its listener.
 */
public class YinzLocationManager {

    private static final String TAG = "YinzLocationManager";

    private static Context appContext;
    private static LocationManager locationManager;

    /// The platform provider a fix is requested from //
    public enum Provider {
        NETWORK(LocationManager.NETWORK_PROVIDER),
        GPS(LocationManager.GPS_PROVIDER);

        public final String providerName;

        Provider(String providerName) {
            this.providerName = providerName;
        }
    }

    /// Requirements that a fix must meet //
    public static class Params {
        /// oldest acceptable fix, in milliseconds //
        public long maxAgeMillis;
        /// largest acceptable accuracy radius, in metres //
        public float minAccuracy;
        /// accuracy radius good enough to use a stored fix without asking for a new one //
        public float desirableAccuracy;

        public Params(long maxAgeMillis, float minAccuracy, float desirableAccuracy) {
            this.maxAgeMillis = maxAgeMillis;
            this.minAccuracy = minAccuracy;
            this.desirableAccuracy = desirableAccuracy;
        }

        public boolean isFresh(Location location) {
            return location != null && ageMillis(location) <= maxAgeMillis;
        }

        public boolean isAcceptable(Location location) {
            return location != null && location.hasAccuracy() && location.getAccuracy() <= minAccuracy;
        }

        public boolean isDesirable(Location location) {
            return isFresh(location) && location.hasAccuracy() && location.getAccuracy() <= desirableAccuracy;
        }
    }

    /// Receives the fix found for a request //
    public interface GeoPositionFixClientListener {
        void onAcceptiblePositionFix(Location location, GeoFixRequest request);
    }

    /// One request for a position fix, handed to the {@link YinzGeoDispatcher} //
    public static class GeoFixRequest {
        /// set by the dispatcher when the request is queued //
        public String id;
        public YinzGeoDispatcher.UseType useType;
        public GeoPositionFixClientListener listener;
        public Provider provider;
        public Params params;
        public YinzGeoDispatcher.FixRequestType type;
        public boolean force_update = false;

        public GeoFixRequest(YinzGeoDispatcher.UseType useType, GeoPositionFixClientListener listener, Provider provider, Params params, YinzGeoDispatcher.FixRequestType type) {
            this.useType = useType;
            this.listener = listener;
            this.provider = provider;
            this.params = params;
            this.type = type;
        }
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManager getLocationManager() {
        return locationManager;
    }

    public static boolean networkEnabled() {
        return providerEnabled(Provider.NETWORK);
    }

    public static boolean gpsEnabled() {
        return providerEnabled(Provider.GPS);
    }

    public static boolean providerEnabled(Provider provider) {
        if (locationManager == null) {
            return false;
        }
        try {
            return locationManager.isProviderEnabled(provider.providerName);
        } catch (Exception e) {
            Log.e(TAG, "Error checking provider " + provider, e);
            return false;
        }
    }

    /**
     * The last fix that the provider holds, or null if there is none or location access is not
     * granted.
     */
    public static Location lastKnownLocation(Provider provider) {
        if (locationManager == null) {
            return null;
        }
        try {
            return locationManager.getLastKnownLocation(provider.providerName);
        } catch (SecurityException e) {
            Log.w(TAG, "No permission to read the last " + provider + " location");
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Error reading the last " + provider + " location", e);
            return null;
        }
    }

    /// Age of a fix in milliseconds, measured on the elapsed-time clock when the fix carries it //
    public static long ageMillis(Location location) {
        if (location.getElapsedRealtimeNanos() > 0) {
            return (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000L;
        }
        return System.currentTimeMillis() - location.getTime();
    }
}

package com.belravel.common.android.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.Date;

/**
 * Keeps the last location that the location check server accepted, in the shared preferences,
 * so that it survives a restart of the app.
 */
public class LocationCache {

    private static final String PREFS_NAME = "yinz_location_cache";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_ACCURACY = "accuracy";
    private static final String KEY_FIX_TIME = "fix_time";

    /// Provider name of the locations handed back by retrieve //
    public static final String PROVIDER = "cache";

    /// A stored location older than this is expired, 5 minutes unless a caller asks otherwise //
    public static final long DEFAULT_EXPIRATION_MILLIS = 5 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void persist(Context context, double latitude, double longitude, double accuracy, Date fixTime) {
        long time = (fixTime == null ? new Date() : fixTime).getTime();
        prefs(context).edit()
                .putLong(KEY_LATITUDE, Double.doubleToRawLongBits(latitude))
                .putLong(KEY_LONGITUDE, Double.doubleToRawLongBits(longitude))
                .putFloat(KEY_ACCURACY, (float) accuracy)
                .putLong(KEY_FIX_TIME, time)
                .apply();
    }

    /**
     * The stored location, with its stored time, or null if none is stored.
     */
    public static Location retrieve(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_FIX_TIME)) {
            return null;
        }
        Location location = new Location(PROVIDER);
        location.setLatitude(Double.longBitsToDouble(prefs.getLong(KEY_LATITUDE, 0L)));
        location.setLongitude(Double.longBitsToDouble(prefs.getLong(KEY_LONGITUDE, 0L)));
        location.setAccuracy(prefs.getFloat(KEY_ACCURACY, 0f));
        location.setTime(prefs.getLong(KEY_FIX_TIME, 0L));
        return location;
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static boolean isExpired(Context context) {
        return isExpired(context, DEFAULT_EXPIRATION_MILLIS);
    }

    /**
     * True if nothing is stored or the stored location is older than expirationMillis.
     */
    public static boolean isExpired(Context context, long expirationMillis) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_FIX_TIME)) {
            return true;
        }
        long age = System.currentTimeMillis() - prefs.getLong(KEY_FIX_TIME, 0L);
        return age < 0 || age > expirationMillis;
    }
}

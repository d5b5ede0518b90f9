package com.belravel.common.android.util.config;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;

import java.util.Calendar;

/**
 * Settings shared by every app built on the common library. The app's own Config extends this
 * class, fills these values in its loadStaticConfig / loadContextConfig, and adds its own.
 */
public class BaseConfig {

    /**
     * Where the server places the device relative to the venue, from a geo check's
     * "VenueStatus" attribute.
     */
    public enum VenueStatus {
        UNKNOWN, IN_VENUE, OUT_OF_VENUE, NEAR_VENUE;

        /**
         * Accepts the constant names in any case, with or without underscores ("InVenue",
         * "IN_VENUE"); anything else is UNKNOWN.
         */
        public static VenueStatus fromString(String s) {
            if (s == null) return UNKNOWN;
            String key = s.replace("_", "").replace(" ", "").trim();
            for (VenueStatus status : values()) {
                if (status.name().replace("_", "").equalsIgnoreCase(key)) return status;
            }
            return UNKNOWN;
        }
    }

    /**
     * Whether the device is inside the club's market, from the best known location.
     */
    public enum MarketMode {
        UNKNOWN, IN_MARKET, OUT_OF_MARKET
    }

    public BaseConfig() {
    }

    /* ------------------------------------------------------------------ app-wide values */

    /**
     * Version of the bundled resources, set by the app.
     */
    public static int RESOURCE_VERSION = 1;

    /**
     * Id of the app sent to the servers (R.string.app_id).
     */
    public static String CURRENT_URL_ID;

    /**
     * Canned mode: data comes from bundled files and no user action reaches a server.
     */
    public static boolean CANNED = false;

    public static boolean isTabletApp = false;
    public static boolean isTABLET = false;

    public static int DISPLAY_WIDTH = 0;
    public static int DISPLAY_HEIGHT = 0;
    public static float DISPLAY_DENSITY = 1f;

    public static boolean IN_MARKET_SPONSOR = false;
    public static boolean IN_VENUE_DIAGNOSTICS = false;
    public static boolean RTSPX_STREAMING = false;

    /* ------------------------------------------------------------------ carrier */

    public static CarrierData.WirelessCarrier EXCLUSIVE_CARRIER = CarrierData.WirelessCarrier.UNKNOWN;
    public static String EXCLUSIVE_CARRIER_BADGE_URL = "";

    /* ------------------------------------------------------------------ location */

    public static boolean SERVER_GEO_REPORTING_ENABLED = false;
    public static boolean VENUE_HAS_4G = false;
    public static boolean VENUE_IS_HYBRID = false;

    /**
     * A location chosen in the environment settings replaces the device's own.
     */
    public static boolean USE_FIXED_LOCATION = false;
    public static double FIXED_LAT = 0;
    public static double FIXED_LON = 0;

    public static double BEST_LAT = 0;
    public static double BEST_LONG = 0;
    public static float CURRENT_ACCURACY = 100000000;
    public static Calendar BEST_LOCATION_TIME = null;

    public static MarketMode MARKET_MODE = MarketMode.UNKNOWN;

    private static String baseUrl = "";
    private static Context appContext;

    /* ------------------------------------------------------------------ loading */

    public static void loadStaticConfig() {
    }

    public static void loadContextConfig(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DISPLAY_WIDTH = metrics.widthPixels;
        DISPLAY_HEIGHT = metrics.heightPixels;
        DISPLAY_DENSITY = metrics.density;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url != null ? url : "";
    }

    /**
     * The base URL followed by the path held in a string resource.
     */
    public static String urlWithPath(Context context, int pathResourceId) {
        return getBaseUrl() + context.getResources().getString(pathResourceId);
    }

    /**
     * Stores a new best fix and passes it on to the requests that report location, unless a
     * fixed location is in use.
     */
    public static void updateBestLocation(double latitude, double longitude, float accuracy, Calendar time) {
        BEST_LAT = latitude;
        BEST_LONG = longitude;
        CURRENT_ACCURACY = accuracy;
        BEST_LOCATION_TIME = time;
        DLog.v("Geo", "Best location: " + latitude + ", " + longitude + " (" + accuracy + ")");
        if (USE_FIXED_LOCATION) {
            ConnectionFactory.setLocationParameters(FIXED_LAT, FIXED_LON, 1);
        } else {
            ConnectionFactory.setLocationParameters(latitude, longitude, accuracy);
        }
    }

    public static MarketMode marketMode() {
        return MARKET_MODE;
    }

    /**
     * True when the device gives apps at least 64 MB of heap, enough for the image-heavy
     * screens.
     */
    public static boolean memoryRichDevice() {
        if (appContext == null) return false;
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.getMemoryClass() >= 64;
    }
}

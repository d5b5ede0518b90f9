package com.belravel.common.android.location;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.xml.Node;

import java.util.Calendar;

/**
 * Base for screens whose content depends on whether the user is inside the venue. The in-venue
 * flag that TMAnalyticsManager reads here is the location check's answer, which the app's
 * GeoFencedActivity hands on when it sets its own.
 */
public abstract class GeoFencedVenueActivity extends YinzActivity {

    /// Reports the location check server's answer for one location //
    public interface CheckLocationCallback {
        void onCheckLocationComplete(int responseCode, Node node, double latitude, double longitude, double accuracy, Calendar fix_time);
    }

    private static boolean IN_VENUE = false;

    public static boolean inVenue() {
        return IN_VENUE;
    }

    public static void setInVenue(boolean inVenue) {
        IN_VENUE = inVenue;
    }
}

// Stand-in for the Velmenix player SDK com.velmenix.android.playback.PlaybackRateUtils (SDK not served by any registry).
package com.velmenix.android.playback;

import org.json.JSONArray;

import java.util.Set;
import java.util.TreeSet;

public final class PlaybackRateUtils {
    public static final float MIN_SPEED = 0.5f;
    public static final float MAX_SPEED = 2.0f;

    private PlaybackRateUtils() {
    }

    /** The numbers of the array that are playback speeds the player supports (0.5 to 2.0); others are dropped. */
    public static Set<Float> filterPlaybackSpeedRange(JSONArray range) {
        Set<Float> speeds = new TreeSet<>();
        if (range == null) {
            return speeds;
        }
        for (int i = 0; i < range.length(); i++) {
            double value = range.optDouble(i, Double.NaN);
            if (!Double.isNaN(value) && value >= MIN_SPEED && value <= MAX_SPEED) {
                speeds.add((float) value);
            }
        }
        return speeds;
    }
}

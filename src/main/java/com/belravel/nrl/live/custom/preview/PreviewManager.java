package com.belravel.nrl.live.custom.preview;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.media.data.MediaItem;

import java.util.Calendar;

/**
 * Class to store the state of the preview functionality
 */
public class PreviewManager {

    // Preference file name
    private static final String PREFS_FILE_NAME = "Preview Manager prefs file";

    /**
     * These keys live inside PREFS_FILE_NAME. The timestamp records when the elapsed time was last
     * written and decides whether that value still applies.
     */
    private static final String PREF_PREVIEW_TIMESTAMP = "Preview Manager preview timestamp";
    private static final String PREF_PREVIEW_TIME_ELAPSED = "Preview Manager preview time elapsed";
    private static final String PREF_PREVIEW_ENABLED = "Preview Manager is preview enabled";

    // Global preferences store
    private static SharedPreferences preferences;

    // Interface implemented by classes that want to be notified of when the preview ends
    public interface PreviewListener {
        void onPreviewFinished();
    }

    // Preview listener instance
    private static PreviewListener listener = null;

    // The total duration of a media's preview time in milliseconds
    private static int totalPreviewTime = 120000;

    // Duration of preview accumulated today in milliseconds
    private static int previewTimeElapsed = 0;

    // If the preview is enabled or not
    private static boolean previewEnabled = true;

    // Initialize the preview manager
    public static synchronized void init(final Context context) {
        preferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);

        // Elapsed time starts at zero unless a value saved today is found below. When nothing from
        // today is found, previewEnabled keeps its current value.
        previewTimeElapsed = 0;

        // Restore the saved preview state only if it was saved today
        long savedTime = preferences.getLong(PREF_PREVIEW_TIMESTAMP, 0);
        if (savedTime > 0) {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(savedTime);
            if (isToday(date)){
                previewTimeElapsed = preferences.getInt(PREF_PREVIEW_TIME_ELAPSED, 0);
                previewEnabled = preferences.getBoolean(PREF_PREVIEW_ENABLED, true);
            }
        }
    }

    // Check if time counter was set today
    private static boolean isToday(final Calendar calendar) {
        // Compares era, year and day of year in the default time zone, so the daily allowance
        // starts again at local midnight.
        Calendar now = Calendar.getInstance();
        return calendar.get(Calendar.ERA) == now.get(Calendar.ERA)
                && calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    // The total duration of a media's preview time in milliseconds
    public static int getTotalPreviewTime() {
        return totalPreviewTime;
    }

    // Sets the total duration of a media's preview time in milliseconds
    public static void setTotalPreviewTime(int totalPreviewTime) {
        PreviewManager.totalPreviewTime = totalPreviewTime;
    }

    public static void setPreviewEnabled(boolean pEnabled) {
        // preferences is set only by init, so init must run before this. commit writes
        // synchronously.
        SharedPreferences.Editor prefsEditor = preferences.edit();

        prefsEditor.putBoolean(PREF_PREVIEW_ENABLED, pEnabled);

        prefsEditor.commit();

        previewEnabled = pEnabled;
    }

    // Gets the remaining time left for the preview
    public static String getPreviewTimeRemaining() {
        if(hasPreviewTimeRemaining()) {

            // Integer division drops partial seconds, so 119500 ms left gives 119. Less than one
            // second left gives 0.
            int seconds = (totalPreviewTime - previewTimeElapsed) / 1000;

            // For example, 725 s gives "12:05", 125 s gives "2:05", 45 s gives "45" and 7 s gives
            // "7". The % 3600 drops whole hours.
            if(seconds > 599) {
                return String.format("%02d:%02d",
                        (seconds % 3600) / 60,
                        (seconds % 60));
            } else if(seconds > 59){
                return String.format("%01d:%02d",
                        (seconds % 3600) / 60,
                        (seconds % 60));
            } else if(seconds > 9){
                return String.format("%02d",
                        (seconds));
            } else {
                return String.format("%01d",
                        (seconds));
            }
        } else {
            return "0";
        }
    }

    // Check whether the current player has time left for the preview
    public static boolean hasPreviewTimeRemaining() {
        // This is false once the preview has been disabled, even if time is left.
        return previewEnabled && (totalPreviewTime - previewTimeElapsed) > 0;
    }

    // Adds a time lapse duration to the preview timer
    // If the timer is over, the preview ends and is disabled
    public static synchronized String addTimeElapsed(int timeElapsed) {
        // Negative lapses are ignored, so the elapsed total never decreases.
        if(timeElapsed < 0){
            return getPreviewTimeRemaining();  // Just return current time remaining
        } else {
            previewTimeElapsed += timeElapsed;

            // The total is saved before the check, so the new total and today's timestamp survive
            // a restart.
            persistElapsedPreviewTime();

            if (hasPreviewTimeRemaining()) {
                return getPreviewTimeRemaining();
            } else {
                // Notify the view when the preview ends
                if (listener != null)
                    listener.onPreviewFinished();

                // The listener is told before the flag is cleared. Every later call with a
                // non-negative lapse lands here again and notifies the listener again.
                setPreviewEnabled(false);

                return "0";
            }
        }
    }

    // Sets the preview listener
    public static void setPreviewListener(PreviewListener listener) {
        PreviewManager.listener = listener;
    }

    // Check if MediaItem needs to be restricted
    public static boolean eligibleForPreview(MediaItem media, Context c) {
        // Check if MediaItem could possibly be accessed
        final boolean publicAccessible = media.exclusive && !BelravelAccountManager.isLivePassSubscriber() && previewEnabled;
        // Only exclusive media can be previewed, only for non-subscribers and only while preview
        // is enabled. Venue-authorised live events never are.
        boolean eligibility = false;

        if (publicAccessible) {
            // Then check what type of preview the media requires
            if(media.live_event){

                // Check venue authentication (if possible)
                if(media.isVenueAuthorized){
                    // Venue-authorized media is not previewed
                    eligibility = false;
                } else {
                    // No in-venue auth then treat this as a regular preview
                    eligibility = hasPreviewTimeRemaining();
                }
            } else {
                // VOD event
                eligibility = hasPreviewTimeRemaining();
            }
        }

        return eligibility;
    }

    // Stores the elapsed preview time together with the current timestamp
    private static synchronized void persistElapsedPreviewTime(){
        if(preferences != null) {
            SharedPreferences.Editor prefsEditor = preferences.edit();

            Calendar date = Calendar.getInstance();

            prefsEditor.putLong(PREF_PREVIEW_TIMESTAMP, date.getTimeInMillis());
            prefsEditor.putInt(PREF_PREVIEW_TIME_ELAPSED, previewTimeElapsed);

            prefsEditor.commit();
        }
    }
}

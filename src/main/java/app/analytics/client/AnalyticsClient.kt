package app.analytics.client

import android.os.Bundle

/**
 * Event sink that takes each event, and each screen view, with its bundle (AnalyticsWrapper hands
 * them to Firebase Analytics).
 */
interface AnalyticsClient {
    fun logEvent(name: String, params: Bundle)

    fun logScreen(screenName: String, params: Bundle)

    /** A property of the analytics user (null: cleared). */
    fun setUserProperty(name: String, value: String?)
}

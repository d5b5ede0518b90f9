package app.analytics.client

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Event sink that logs each event with its bundle to Firebase Analytics.
 */
class AnalyticsClient(private val firebase: FirebaseAnalytics) {

    fun logEvent(name: String, params: Bundle) {
        firebase.logEvent(name, params)
    }

    fun logScreen(screenName: String, params: Bundle) {
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        firebase.logEvent(SCREEN_VIEW, params)
    }

    companion object {
        const val SCREEN_VIEW = "screen_view"
    }
}

package app.analytics.firebase

import android.os.Bundle
import app.analytics.client.AnalyticsClient
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics client over Firebase Analytics: events under their own name, screens as
 * "screen_view" events carrying the screen's name.
 */
class AnalyticsWrapper(private val firebase: FirebaseAnalytics) : AnalyticsClient {

    override fun logEvent(name: String, params: Bundle) {
        firebase.logEvent(name, params)
    }

    override fun logScreen(screenName: String, params: Bundle) {
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        firebase.logEvent(SCREEN_VIEW, params)
    }

    override fun setUserProperty(name: String, value: String?) = firebase.setUserProperty(name, value)

    companion object {
        const val SCREEN_VIEW = "screen_view"
    }
}

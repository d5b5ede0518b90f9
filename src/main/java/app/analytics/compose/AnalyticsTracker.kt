package app.analytics.compose

import androidx.compose.runtime.staticCompositionLocalOf
import analytics.compose.EventSender

/** The screen sender that composables reach through [LocalAnalyticsTracker], built on the reporter. */
typealias AnalyticsTracker = EventSender

/** Reading this without an enclosing provider throws IllegalStateException. */
val LocalAnalyticsTracker = staticCompositionLocalOf<AnalyticsTracker> {
    error("No LocalAnalyticsTracker provided")
}

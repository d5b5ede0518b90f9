package app.analytics

import androidx.compose.runtime.staticCompositionLocalOf
import analytics.compose.EventSender

/** The screen sender under the name that the main screen's composition provides it by. */
typealias EventReporter = EventSender

/** Reading this without an enclosing provider throws IllegalStateException. */
val LocalEventReporter = staticCompositionLocalOf<EventReporter> {
    error("No LocalEventReporter provided")
}

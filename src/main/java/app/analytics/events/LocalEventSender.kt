package app.analytics.events

import androidx.compose.runtime.staticCompositionLocalOf
import analytics.compose.EventSender

/** Reading this without an enclosing provider throws IllegalStateException. */
val LocalEventSender = staticCompositionLocalOf<EventSender> {
    error("No LocalEventSender provided")
}

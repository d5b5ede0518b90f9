package app.analytics.events

import app.analytics.AnalyticsEvent
import app.analytics.backend.AnalyticsBackend
import app.analytics.client.AnalyticsClient
import app.analytics.logging.EventLogger

/**
 * Hands each tracked event or screen to the three analytics sinks: the event client
 * (AnalyticsWrapper: Firebase), the context-data backend (BrazeBackend: Braze custom events, for
 * events only) and the event logger (NoopSink where a build keeps no log).
 */
class EventReporter(
    private val client: AnalyticsClient,
    private val logger: EventLogger,
    private val backend: AnalyticsBackend
) {

    /**
     * An event without a name (its mask nulled it) is dropped. Label and details, when present,
     * are added to the params' bundle under "label" and "details".
     */
    fun track(event: TrackingEvent, params: AnalyticsEvent) {
        val name = event.eventName ?: return
        val bundle = params.toBundle()
        event.label?.let { bundle.putString("label", it) }
        event.details?.let { bundle.putString("details", it) }
        client.logEvent(name, bundle)
        backend.trackAction(name, params.contextMap)
        logger.log("event", name, params.contextMap)
    }

    /** An event sent with the user's or the feature's details: the same sinks as [track]. */
    fun trackDetails(event: TrackingEvent, params: AnalyticsEvent) = track(event, params)

    /**
     * A screen is named by its name, else by its path; with neither it is dropped. Path and title,
     * when present, are added to the bundle.
     */
    fun track(screen: TrackedScreen, params: AnalyticsEvent) {
        val name = screen.name ?: screen.path ?: return
        val bundle = params.toBundle()
        screen.path?.let { bundle.putString("path", it) }
        screen.title?.let { bundle.putString("title", it) }
        client.logScreen(name, bundle)
        logger.log("screen", name, params.contextMap)
    }
}

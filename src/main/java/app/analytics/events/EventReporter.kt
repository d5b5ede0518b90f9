package app.analytics.events

import app.analytics.AnalyticsEvent
import app.analytics.backend.AnalyticsBackend
import app.analytics.client.AnalyticsClient
import app.analytics.logging.EventLogger
import app.entity.UserEntity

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
     * are added to the params' bundle under "label" and "details". The callers name the params
     * `clickout` where they carry a clickout's link (Betting, Tickets, KayoEvent).
     */
    fun track(event: TrackingEvent, clickout: AnalyticsEvent) {
        val params = clickout
        val name = event.eventName ?: return
        val bundle = params.toBundle()
        event.label?.let { bundle.putString("label", it) }
        event.details?.let { bundle.putString("details", it) }
        client.logEvent(name, bundle)
        backend.trackAction(name, params.contextMap)
        logger.log("event", name, params.contextMap)
    }

    /** The signed-up user's details ([Authenticate]'s keys) as the analytics user's properties; no user clears them. */
    fun setUser(user: UserEntity?) {
        val details = user?.run { Authenticate(id, birthYear, genderLabel, nrlTeam?.path).contextMap }
        listOf("nrl_id", "birth_year", "gender", "fan_affiliation").forEach { client.setUserProperty(it, details?.get(it)) }
    }

    /** The logged-in user: as [setUser]. */
    fun trackAuth(user: UserEntity?) = setUser(user)

    /** An event sent with the user's or the feature's details: the same sinks as [track]. */
    fun trackDetails(event: TrackingEvent, params: AnalyticsEvent) = track(event, params)

    /** An event sent to the sinks that [target] names (DEFAULT: all of them), with no params. */
    fun track(event: TrackingEvent, target: analytics.TrackingTarget) = track(event, EmptyEvent.EMPTY)

    /** The view models' name for [track]: an event or a screen with its params. */
    fun trackEvent(event: TrackingEvent, params: AnalyticsEvent) = track(event, params)

    fun trackEvent(screen: TrackedScreen, params: AnalyticsEvent) = track(screen, params)

    /** The draw screen's name for [track]. */
    fun send(screen: TrackedScreen, params: AnalyticsEvent) = track(screen, params)

    /** A tap that leaves the app (betting, tickets, streaming): its event carries the clickout name. */
    fun trackClickout(event: TrackingEvent, params: AnalyticsEvent) = track(event, params)

    /** A user's action: as [track]; a screen-named action also reaches the backend as an action. */
    fun trackAction(event: TrackingEvent, params: AnalyticsEvent) = track(event, params)

    fun trackAction(screen: TrackedScreen, params: AnalyticsEvent) {
        track(screen, params)
        val name = screen.name ?: screen.path ?: return
        backend.trackAction(name, params.contextMap)
    }

    /**
     * A tap: an event that carries only a label (a filter, a toggle) is sent under the event name
     * "click" with that label; one with its own name keeps it.
     */
    fun trackClick(event: TrackingEvent, params: AnalyticsEvent) {
        if (event.eventName != null || event.label == null) return track(event, params)
        track(Click.CLICK, object : AnalyticsEvent() {
            override val contextMap: Map<String, Any?> = params.contextMap + ("label" to event.label)
            override fun toBundle() = params.toBundle().apply { putString("label", event.label) }
        })
    }

    fun trackClick(screen: TrackedScreen, params: AnalyticsEvent) = track(screen, params)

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

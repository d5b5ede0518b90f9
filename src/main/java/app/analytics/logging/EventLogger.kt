package app.analytics.logging

/** Sink that records one line per tracked event or screen: its kind, name and context map. */
interface EventLogger {
    fun log(kind: String, name: String, params: Map<String, Any?>)
}

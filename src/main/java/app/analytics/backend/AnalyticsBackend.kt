package app.analytics.backend

/** Context-data sink: each tracked action with its context map (BrazeBackend: Braze custom events). */
interface AnalyticsBackend {
    fun trackAction(name: String, contextData: Map<String, Any?>)
}

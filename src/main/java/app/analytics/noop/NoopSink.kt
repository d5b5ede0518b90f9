package app.analytics.noop

import android.os.Bundle
import app.analytics.backend.AnalyticsBackend
import app.analytics.client.AnalyticsClient
import app.analytics.logging.EventLogger

/** A sink that drops everything: stands in for any of the reporter's sinks that a build leaves off. */
class NoopSink : AnalyticsClient, EventLogger, AnalyticsBackend {
    override fun logEvent(name: String, params: Bundle) = Unit

    override fun logScreen(screenName: String, params: Bundle) = Unit

    override fun setUserProperty(name: String, value: String?) = Unit

    override fun log(kind: String, name: String, params: Map<String, Any?>) = Unit

    override fun trackAction(name: String, contextData: Map<String, Any?>) = Unit
}

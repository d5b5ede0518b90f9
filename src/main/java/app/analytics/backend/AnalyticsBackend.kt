package app.analytics.backend

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties

/**
 * Context-data sink: each tracked action goes to Braze as a custom event whose properties are the
 * event's context map (null values left out, which Braze refuses).
 */
class AnalyticsBackend(private val braze: Braze) {

    fun trackAction(name: String, contextData: Map<String, Any?>) {
        val properties = contextData.filterValues { it != null }.mapValues { it.value!! }
        if (properties.isEmpty()) braze.logCustomEvent(name) else braze.logCustomEvent(name, BrazeProperties(properties))
    }
}

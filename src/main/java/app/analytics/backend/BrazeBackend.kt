package app.analytics.backend

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties

/**
 * The context-data backend over Braze: each tracked action is a custom event whose properties are
 * the event's context map (null values left out, which Braze refuses).
 */
class BrazeBackend(private val braze: Braze) : AnalyticsBackend {

    override fun trackAction(name: String, contextData: Map<String, Any?>) {
        val properties = contextData.filterValues { it != null }.mapValues { it.value!! }
        if (properties.isEmpty()) braze.logCustomEvent(name) else braze.logCustomEvent(name, BrazeProperties(properties))
    }
}

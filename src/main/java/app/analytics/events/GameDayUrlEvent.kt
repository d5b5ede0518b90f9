package app.analytics.events

import app.analytics.clickEventParams
import app.analytics.AnalyticsEvent

/**
 * Always reports a "Get Tickets" click for url; toString shows that fixed name, not a property.
 */
data class GameDayUrlEvent(val url: String) : AnalyticsEvent() {
    override val contextMap: Map<String, String>
        get() = clickEventParams("Get Tickets", url, null).toMap()

    // Hashes as if the fixed name "Get Tickets" came before the url
    override fun hashCode(): Int = url.hashCode() - 1851207741

    override fun toString(): String = "GameDayUrl(name=Get Tickets, url=$url)"
}

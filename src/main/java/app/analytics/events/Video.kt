/*
 * Passes a caller-built Bundle through as an event with no context entries.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnalyticsEvent

data class Video(
    val bundle: Bundle
) : AnalyticsEvent() {

    override val contextMap get() = emptyMap<String, String>()
    /**
     * Returns the held Bundle itself rather than a copy.
     */
    override fun toBundle() = bundle
}

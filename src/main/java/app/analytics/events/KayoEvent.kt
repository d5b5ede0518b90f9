/*
 * Reports a Watch Now banner tap with its link, sending the click parameters only through the
 * bundle.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.clickEventParams
import app.analytics.AnalyticsEvent

data class KayoEvent(
    val clickLink: String,
) : AnalyticsEvent() {
    override val contextMap: Map<String, String>
        get() = mapOf()

    /**
     * The name Watch Now and the third argument Banner are fixed, so only the link varies.
     */
    override fun toBundle(): Bundle {
        return bundleOf(*clickEventParams("Watch Now", clickLink, "Banner").toTypedArray())
    }

    override fun toString(): String = "Kayo(clickLink=$clickLink)"
}

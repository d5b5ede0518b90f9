/*
 * Reports a tap on a More menu item, carrying its click name and link.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.clickEventParams
import app.analytics.AnalyticsEvent

data class MoreMenuItemEvent(val clickName: String, val clickLink: String) : AnalyticsEvent() {
    /**
     * Kept empty, because the click parameters go out only through toBundle, with a null third
     * argument.
     */
    override val contextMap: Map<String, String>
        get() = mapOf()

    override fun toBundle(): Bundle {
        return bundleOf(*clickEventParams(clickName, clickLink, null).toTypedArray())
    }

    override fun toString(): String = "MoreMenuItem(clickName=$clickName, clickLink=$clickLink)"
}

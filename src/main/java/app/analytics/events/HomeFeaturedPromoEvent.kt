/*
 * Reports a tap on a featured home promo, carrying its click name and link.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.clickEventParams
import app.analytics.AnalyticsEvent

data class HomeFeaturedPromoEvent(val clickName: String, val clickLink: String) : AnalyticsEvent() {
    /**
     * Kept empty, because the click parameters go out only through toBundle.
     */
    override val contextMap: Map<String, String>
        get() = mapOf()

    override fun toBundle(): Bundle {
        // The click name and link are spread into the bundle with a null third argument.
        return bundleOf(*clickEventParams(clickName, clickLink, null).toTypedArray())
    }

    override fun toString(): String = "HomeFeaturedPromo(clickName=$clickName, clickLink=$clickLink)"
}

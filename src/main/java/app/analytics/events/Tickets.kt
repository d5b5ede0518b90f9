package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import app.analytics.clickEventParams as linkParams

data class Tickets(
    val clickLink: String
) : AnalyticsEvent() {

    override val contextMap get() = mapOf("user.tickets" to 1)
    override fun toBundle(): Bundle {
        // linkParams yields key/value pairs, and the spread turns them into bundle entries.
        return bundleOf(*linkParams(
            "Buy Tickets", clickLink, null
        ).toTypedArray())
    }

}

package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import app.analytics.clickEventParams

data class Tickets(
    val clickLink: String
) : AnalyticsEvent() {

    override val contextMap get() = mapOf("user.tickets" to 1)
    override fun toBundle(): Bundle {
        // clickEventParams yields key/value pairs, and the spread turns them into bundle entries.
        return bundleOf(*clickEventParams(
            "Buy Tickets", clickLink, null
        ).toTypedArray())
    }

}

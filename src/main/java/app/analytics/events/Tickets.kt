package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui3.AbstractEncoder
import app.util.linkParams

data class Tickets(
    val clickLink: String
) : AbstractEncoder() {

    override fun getContextMap() = mapOf("user.tickets" to 1)
    override fun toBundle(): Bundle {
        // linkParams yields key/value pairs, and the spread turns them into bundle entries.
        return bundleOf(*linkParams(
            "Buy Tickets", clickLink, null
        ).toTypedArray())
    }

}

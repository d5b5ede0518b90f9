/*
 * Bet Now click event whose bundle comes from the link button properties, not from the empty
 * context map.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import app.links.linkButtonProperties

data class Betting(val clickLink:String="http://wagering.example"):AnalyticsEvent(){
    override val contextMap: Map<String, Any>
        get() = emptyMap()


    override fun toBundle(): Bundle {
        val pairs = linkButtonProperties("Bet Now", clickLink, null)

        // bundleOf takes varargs, so the pairs are spread from an array.
        val array = pairs.toTypedArray()

        return bundleOf(*array)

    }
}

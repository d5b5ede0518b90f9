/*
 * Builds the analytics parameter bundle for switching the live ladder on or off. The parameters
 * are fixed Ladder fields plus the click source, competition, season and current toggle state.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

data class LadderLiveToggle(
    val liveLadderOn: Boolean,
    val isFromScreen: Boolean,
    val compName: String?,
    val seasonId: Long?
) : MapEvent() {

    override fun toBundle(): Bundle {
        // isFromScreen picks which of the two click sources is reported.
        val clickType = if (isFromScreen) "module_click" else "filter_click"
        // A live ladder that is on reports Off, and one that is off reports Live.
        val clickText = if (liveLadderOn) "Off" else "Live"

        // A null compName or seasonId is still added, as a key with a null value.
        return bundleOf(
            "click_type" to clickType,
            "sub_type" to "live ladder",
            "click_text" to clickText,
            "component_name" to "Ladder",
            "module_name" to "Ladder Table",
            "outbound" to "false",
            "competition" to compName,
            "season" to seasonId,
            "live_ladder" to liveLadderOn.toString()
        )
    }
}

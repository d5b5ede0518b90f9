/*
 * Builds the analytics bundle for the Log In or Sign Up button on the live ladder pop-up.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

data class LoginPromptParams(
    val isLogin: Boolean,
    val compName: String?,
    val seasonId: Long?
) : MapEvent() {
    override fun toBundle(): Bundle {
        // isLogin picks Log In when true and Sign Up when false.
        val clickText = if (isLogin) "Log In" else "Sign Up"

        // live_ladder is always sent as false here, unlike the toggle and column events, which
        // send the current flag.
        return bundleOf(
            "click_type" to "cta_click",
            "sub_type" to "primary cta",
            "click_text" to clickText,
            "component_name" to "Ladder",
            "module_name" to "Live Ladder Pop-Up",
            "outbound" to "false",
            "competition" to compName,
            "season" to seasonId,
            "live_ladder" to "false"
        )
    }
}

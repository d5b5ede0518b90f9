/*
 * Zero-argument callback: modes 0 and 1 give handler the competition itself, and any other mode
 * gives it a ScreenShownToUser built from its id.
 */
package app.screens2

import app.model.Competition
import app.ladder.screen.ScreenShownToUser

class ActionInvoker(private val handler: (Any) -> Unit, private val statsMeta: Competition, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> handler(statsMeta)
            1 -> handler(statsMeta)
            else -> handler(ScreenShownToUser(statsMeta.id))
        }
    }
}

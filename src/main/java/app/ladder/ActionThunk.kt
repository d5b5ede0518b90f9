/*
 * Adapts target into a no-argument callback that runs its performAction.
 */
package app.ladder

import app.screens2.BottomSheetScope

class ActionThunk(private val target: BottomSheetScope, val kind: Int) : () -> Unit {
    override fun invoke() {
        this.target.performAction()
    }
}

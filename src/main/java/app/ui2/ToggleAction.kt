/*
 * Runs one of several state-and-callback steps, chosen by action, each time it is called as a
 * no-argument function. The second constructor takes the same three values in a different order.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.ladder.screen.StartLogin
import app.ladder.screen.StartSignup
import app.peltavio.PeltaVioToggle

/**
 * Click handlers that share one class; [action] selects the one that runs.
 */
class ToggleAction(
    private val state: MutableState<Boolean>,
    private val callback: (Any) -> Unit,
    private val action: Int
) : kotlin.jvm.functions.Function0<Unit> {

    constructor(
        callback: (Any) -> Unit,
        state: MutableState<Boolean>,
        action: Int
    ) : this(state, callback, action)

    override fun invoke() {
        // Action 0 flips state and reports the new value, so false becomes true and callback gets
        // true. Actions 1 and 2 clear state before calling callback. Action 3 and any other number
        // call callback first and only then set state.
        when (action) {
            0 -> {
                state.value = !state.value
                callback(state.value)
            }
            1 -> {
                state.value = false
                callback(StartLogin)
            }
            2 -> {
                state.value = false
                callback(StartSignup)
            }
            3 -> {
                callback(PeltaVioToggle(true))
                state.value = true
            }
            else -> {
                callback(PeltaVioToggle(false))
                state.value = false
            }
        }
    }
}

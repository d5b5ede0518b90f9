/*
 * Click action that writes 1 (kind 0) or 2 (any other kind) into the shared int state, then calls
 * the callback.
 */
package app.ads

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Lambda

class SelectTabAction(
    val state: MutableIntState,
    val callback: () -> Unit,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.intValue = 1
                callback()
            }

            else -> {
                state.intValue = 2
                callback()
            }
        }
    }
}

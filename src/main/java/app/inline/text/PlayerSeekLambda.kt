/*
 * A zero-argument function over one MutableState, with kind choosing the action. Kind 0 reads the
 * state as a nullable list, and 1 stores e1.a.q. Kinds 2 and 3 store true and false. Any other
 * kind seeks the stored PlayerView's player to position 0.
 */
package app.inline.text

import androidx.compose.runtime.MutableState
import com.bitmovin.player.PlayerView
import kotlin.jvm.internal.Lambda

class PlayerSeekLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Lambda<Any?>(
    0
), () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return this.state.value as List<*>?
            1 -> {
                this.state.value = e1.a.q
                return Unit
            }
            2 -> {
                this.state.value = true
                return Unit
            }
            3 -> {
                this.state.value = false
                return Unit
            }
            else -> {
                // Nothing happens when no view is stored or the view has no player.
                val empty = this.state.value as PlayerView?
                if (empty != null) {
                    val timeOffset = empty.player
                    timeOffset?.seek(0.0)
                }
                return Unit
            }
        }
    }
}

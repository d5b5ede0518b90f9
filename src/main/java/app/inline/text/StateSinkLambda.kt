/*
 * A one-argument function over a MutableState and a callback. Kind 0 stores a TextLayoutResult and
 * forwards it. Kind 1 turns a position into a character offset using the stored result. Any other
 * kind stores a Boolean and sends ge.g_2.a.
 */
package app.inline.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

class StateSinkLambda(
    private val state: MutableState<Any?>,
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Lambda<Unit>(
    1
), (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (this.kind) {
            0 -> {
                val result = obj as TextLayoutResult
                this.state.value = result
                this.callback(result)
            }
            1 -> {
                val position = obj as Offset
                // Until a layout result has been stored, for example through kind 0, the value is
                // null and the position is dropped without a callback.
                val value = this.state.value as TextLayoutResult?
                // Report the character offset under the given position
                if (value != null) {
                    this.callback(value.getOffsetForPosition(position))
                }
            }
            else -> {
                this.state.value = obj as Boolean
                this.callback(ge.g_2.a)
            }
        }
    }
}

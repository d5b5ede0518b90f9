/*
 * Writes into one MutableState from a single argument, with kind choosing how the argument is
 * converted. Kind 0 stores a list, 1 a copied Configuration, 2 toggles the stored Boolean, 3
 * stores a value built from layout size, 4 a nullable PlayerView, 5 a Boolean from a number, and
 * any other kind stores the negated argument.
 */
package app.inline.text

import android.content.res.Configuration
import androidx.compose.material3.p3_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.bitmovin.player.PlayerView
import app.ui3.b_2
import kotlin.jvm.internal.Lambda

class ConfigurationStateLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        when (this.kind) {
            0 -> {
                this.state.value = obj as List<*>
                return Unit
            }
            1 -> {
                // The state gets its own copy, so later changes to the incoming object do not
                // reach it.
                val configuration = Configuration(obj as Configuration)
                this.state.value = configuration
                return Unit
            }
            2 -> {
                // The current value must already be a Boolean; a null or other value throws at the
                // cast.
                this.state.value = !(this.state.value as Boolean)
                return p3_2()
            }
            3 -> {
                val size = (obj as LayoutCoordinates).size
                this.state.value = b_2.d2(size.width, size.height)
                return Unit
            }
            4 -> {
                this.state.value = obj as PlayerView?
                return Unit
            }
            5 -> {
                // toInt truncates, so 1.7 also yields true while 2 and 0 yield false.
                this.state.value = (obj as Number).toInt() == 1
                return Unit
            }
            else -> {
                this.state.value = !(obj as Boolean)
                return Unit
            }
        }
    }
}

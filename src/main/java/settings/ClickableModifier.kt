/*
 * Adds click handling to a modifier only when enabled. When hasRipple is set, presses show the
 * current LocalIndication; otherwise clicks still work with no visual feedback. The label is
 * passed as the accessibility click label.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

private class ClickableModifier(
    private val enabled: Boolean,
    private val hasRipple: Boolean,
    private val label: String,
    private val onClick: Function0<Unit>,
) {
    /**
     * Built through composed so that remember and LocalIndication are read at each call site. When
     * enabled is false, the receiver modifier is returned unchanged.
     */
    fun modify(modifier: Modifier): Modifier {
        return modifier.composed {
            when (enabled) {
                true -> {
                    // Remembered so the same interaction source survives recomposition and pressed
                    // state is not reset.
                    val interaction = remember { MutableInteractionSource() }
                    val indicationNode = when (hasRipple) {
                        true -> LocalIndication.current
                        else -> null
                    }
                    // Keyed on onClick, so the wrapper lambda is rebuilt only when a different
                    // callback instance arrives.
                    val clickHandler = remember(onClick) { { onClick() } }
                    this.clickable(
                        interactionSource = interaction,
                        indication = indicationNode,
                        onClickLabel = label,
                        onClick = clickHandler,
                    )
                }
                else -> this
            }
        }
    }
}

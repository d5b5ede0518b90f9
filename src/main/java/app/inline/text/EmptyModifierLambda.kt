/*
 * Supplies a shared one-argument placement block that places nothing, so a layout can report a
 * size with no visible children.
 */
package app.inline.text

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class EmptyModifierLambda(arity: Int) : Lambda<Unit>(arity), (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Nothing to place
    }

    companion object {
        val INSTANCE = EmptyModifierLambda(1)
    }
}

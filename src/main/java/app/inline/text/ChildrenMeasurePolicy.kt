/*
 * Measures every child with the incoming constraints and stacks them all at the top-left corner of
 * a box.
 */
package app.inline.text

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object ChildrenMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        children: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = children.map { measurable -> measurable.measure(constraints) }
        // The box takes the minimum width and height, so a child measured larger does not enlarge
        // it.
        return layout(constraints.minWidth, constraints.minHeight, emptyMap()) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

/*
 * Lays out a box at the minimum width and height of the incoming constraints without measuring or
 * placing any of the given children.
 */
package app.inline.text

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object MeasurableChildrenPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val empty = emptyMap<AlignmentLine, Int>()
        // The shared empty placement block means no child is placed.
        val block = EmptyModifierLambda.INSTANCE
        val minWidth = constraints.minWidth
        val minHeight = constraints.minHeight
        // For example, a minWidth of 0 and a minHeight of 0 give a zero-size layout.
        return this.layout(minWidth, minHeight, empty, block)
    }
}

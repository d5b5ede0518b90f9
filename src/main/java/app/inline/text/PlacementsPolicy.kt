/*
 * Places children at rectangles returned by a lambda that is called on every measure pass. The
 * rectangle at index i controls the child at index i: the child is measured with maximums equal to
 * the floored size and placed at the rounded top-left corner. A null rectangle skips its child,
 * and a null list places nothing. The box always takes the incoming minimum width and height.
 */
package app.inline.text

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import kotlin.math.floor
import kotlin.math.roundToInt

class PlacementsPolicy(private val placements: () -> List<Rect?>?) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val targets: List<Rect?>? = placements()
        val placeables = if (targets != null) {
            targets.mapIndexedNotNull { index, rect ->
                if (rect != null) {
                    // A non-null rectangle at an index with no matching child throws here, so the
                    // list must not outrun the children.
                    val measurable = measurables[index]
                    // For example, a 40.7 by 20.2 rectangle at left 3.5 and top 9.4 measures with
                    // maximums 40 and 20 and places the child at (4, 9).
                    val placeable = measurable.measure(
                        Constraints(
                            maxWidth = floor(rect.width).toInt(),
                            maxHeight = floor(rect.height).toInt()
                        )
                    )
                    Pair(placeable, IntOffset(rect.left.roundToInt(), rect.top.roundToInt()))
                } else {
                    null
                }
            }
        } else {
            null
        }

        val minWidth = constraints.minWidth
        val minHeight = constraints.minHeight
        val results = emptyMap<AlignmentLine, Int>()

        return layout(minWidth, minHeight, results) {
            if (placeables != null) {
                placeables.forEach { (placeable, offset) ->
                    placeable.place(offset)
                }
            }
        }
    }

}

/*
 * Draws a three-sided outline with two rounded corners into a DrawScope as four straight lines and
 * two quarter arcs, all in one colour and stroke width. The drawer holds only its constructor
 * values and reads the current size on every call, so one instance keeps working as the area
 * resizes. Vertical edges are pulled in by half a dp, while the horizontal edge lies exactly on
 * the bounds.
 */
package app.compose.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Draws a border with two rounded corners on three sides: open at the top for kind 0,
 * open at the bottom otherwise.
 */
class EdgeBorderDrawer(
    val color: Color,
    val radius: Float,
    val strokeWidth: Float,
    val kind: Int
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {

    /**
     * Angles follow Compose's convention of 0 degrees at three o'clock, growing clockwise, and
     * each arc is a quarter of the circle inscribed in a square whose side is twice the radius.
     */
    override fun invoke(drawScope: DrawScope) {
        val radiusVal = radius
        // Kept in dp and converted with the scope's density at each use; strokes are centred on
        // their path, so with this inset a vertical stroke up to one dp wide stays inside the side
        // edges.
        val insetOffset = 0.5.dp

        // Nothing relates radius to size: with a radius over half the height or width, the
        // segments overlap and the arcs reach outside the bounds.
        when (kind) {
            // Example with width 100, height 40, radius 8 and a 1 px inset: the left line runs
            // from (1, 0) to (1, 32), the arc box starts at (1, 24) and is 16 square, the bottom
            // line runs from (8, 40) to (92, 40), and the right side mirrors at x = 99.
            0 -> {
                val components = drawScope.size
                val width = components.width
                val height = components.height

                // Left border
                drawScope.drawLine(
                    color = color,
                    start = Offset(with(drawScope) { insetOffset.toPx() }, 0f),
                    end = Offset(with(drawScope) { insetOffset.toPx() }, height - radiusVal),
                    strokeWidth = strokeWidth
                )

                // Bottom-left corner arc
                val radiusDiameter = radiusVal * 2f
                // Start 90 with sweep 90 covers the bottom-left quarter, from the bottom of the
                // circle round to its left side.
                drawScope.drawArc(
                    color = color,
                    startAngle = 90f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(with(drawScope) { insetOffset.toPx() }, height - radiusDiameter),
                    size = Size(radiusDiameter, radiusDiameter),
                    style = Stroke(width = strokeWidth)
                )

                // Bottom border
                drawScope.drawLine(
                    color = color,
                    start = Offset(radiusVal, height),
                    end = Offset(width - radiusVal, height),
                    strokeWidth = strokeWidth
                )

                // Bottom-right corner arc
                drawScope.drawArc(
                    color = color,
                    startAngle = 0f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(width - with(drawScope) { insetOffset.toPx() } - radiusDiameter, height - radiusDiameter),
                    size = Size(radiusDiameter, radiusDiameter),
                    style = Stroke(width = strokeWidth)
                )

                // Right border
                drawScope.drawLine(
                    color = color,
                    start = Offset(width - with(drawScope) { insetOffset.toPx() }, 0f),
                    end = Offset(width - with(drawScope) { insetOffset.toPx() }, height - radiusVal),
                    strokeWidth = strokeWidth
                )
            }
            else -> {
                // Same geometry reflected vertically: lines run up from the bottom edge to the
                // radius, while the arcs and the horizontal line sit at y = 0.
                val components = drawScope.size
                val width = components.width
                val height = components.height

                // Left border
                drawScope.drawLine(
                    color = color,
                    start = Offset(with(drawScope) { insetOffset.toPx() }, height),
                    end = Offset(with(drawScope) { insetOffset.toPx() }, radiusVal),
                    strokeWidth = strokeWidth
                )

                // Top-left corner arc
                val radiusDiameter = radiusVal * 2f
                // Start 180 with sweep 90 covers the top-left quarter, from the left of the circle
                // up to its top; the later arc at 270 covers the top-right quarter.
                drawScope.drawArc(
                    color = color,
                    startAngle = 180f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(with(drawScope) { insetOffset.toPx() }, 0f),
                    size = Size(radiusDiameter, radiusDiameter),
                    style = Stroke(width = strokeWidth)
                )

                // Top border
                drawScope.drawLine(
                    color = color,
                    start = Offset(radiusVal, 0f),
                    end = Offset(width - radiusVal, 0f),
                    strokeWidth = strokeWidth
                )

                // Top-right corner arc
                drawScope.drawArc(
                    color = color,
                    startAngle = 270f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(width - with(drawScope) { insetOffset.toPx() } - radiusDiameter, 0f),
                    size = Size(radiusDiameter, radiusDiameter),
                    style = Stroke(width = strokeWidth)
                )

                // Right border
                drawScope.drawLine(
                    color = color,
                    start = Offset(width - with(drawScope) { insetOffset.toPx() }, height),
                    end = Offset(width - with(drawScope) { insetOffset.toPx() }, radiusVal),
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}

/*
 * Wraps a modifier with an accessompanist placeholder that shows a shimmer highlight while visible
 * is true, using the given color and shape.
 */
package settings

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

private class PlaceholderModifier(
    private val visible: Boolean,
    private val color: Color,
    private val shape: Shape,
) {
    fun modify(modifier: Modifier): Modifier {
        return modifier.composed {
            // Builds from the Modifier companion rather than the receiver. composed puts the
            // returned modifier in its own place, so the chain passed to modify is kept.
            Modifier.placeholder(
                visible = visible,
                color = color,
                shape = shape,
                highlight = PlaceholderHighlight.shimmer(),
            )
        }
    }
}

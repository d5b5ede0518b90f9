/*
 * Converts the dp stroke width and radius to pixels for the current density and returns a modifier
 * that draws an EdgeBorderDrawer behind content, keeping one drawer per combination across
 * recompositions.
 */
package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Builds a border modifier drawn behind the content, remembering the drawer for the
 * current colour and pixel sizes.
 */
class BorderModifierFactory(
    val color: Color,
    val strokeWidth: Dp,
    val radius: Dp,
    val kind: Int
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        val radiusPx = with(density) { radius.toPx() }

        // Keys are the pixel values, so a density change rebuilds the drawer even when the dp
        // sizes stay the same.
        val borderDrawer = remember(color, radiusPx, strokeWidthPx) {
            EdgeBorderDrawer(color, radiusPx, strokeWidthPx, kind)
        }

        return Modifier.drawBehind(borderDrawer)
    }
}

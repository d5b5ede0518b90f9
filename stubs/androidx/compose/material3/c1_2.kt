// Stand-in for the obfuscated material3 IconKt (androidx.compose.material3.Icon): a tint of 0 or a default bit leaves LocalContentColor.
package androidx.compose.material3

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import t0.compose
import t0.l_2

object c1_2 {
    /** Icon(painter, contentDescription, modifier, tint) */
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: l_2, changed: Int, defaults: Int) =
        composer.compose {
            val m = if (defaults and 4 != 0 || modifier == null) Modifier else modifier
            if (defaults and 8 != 0) Icon(painter, contentDescription, m)
            else Icon(painter, contentDescription, m, Color(tint.toULong()))
        }

    /** Icon(imageVector, contentDescription, modifier, tint) */
    @JvmStatic
    fun b(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: l_2, changed: Int, defaults: Int) =
        composer.compose {
            val m = if (defaults and 4 != 0 || modifier == null) Modifier else modifier
            if (defaults and 8 != 0) Icon(icon, contentDescription, m)
            else Icon(icon, contentDescription, m, Color(tint.toULong()))
        }
}

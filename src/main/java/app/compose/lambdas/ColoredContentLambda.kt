/*
 * Wraps a two-argument content lambda. When invoked, it either skips, if the change bits allow and
 * z_2.C() returns true, or provides one composition-local value to content through
 * ComposeUtils.provideValues. That value is derived from color and alpha by q_2.b.
 */
package app.compose.lambdas

import androidx.compose.material3.l0_2
import j1.q_2
import jb.ComposeUtils
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2
import app.article.ui.y1_2
import app.article.ui.z1_2
import app.article.ui.z_2

class ColoredContentLambda(
    val color: Long,
    val alpha: Float,
    val content: Function2<l_2?, Int, Unit>,
) : Lambda<Unit>(2), Function2<l_2?, Int, Unit> {
    override fun invoke(composer: l_2?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && (composer as z_2).C()) {
            (composer as z_2).V()
        } else {
            // The array has one slot because exactly one value, bound to l0_2.a, is provided.
            val values = arrayOfNulls<z1_2>(1)
            val local: y1_2 = l0_2.a
            val tintedColor = q_2.b(color, alpha)
            values[0] = local.b(q_2(tintedColor))
            // The value 8 is passed as the changed flag.
            ComposeUtils.provideValues(values, content, composer, 8)
        }
    }
}

/*
 * Turns a stored set of bar parameters into one Quartile.TopAppBarLayout call. When it is not
 * skipped, it converts fontFamily using a value read from the composer and adds an offset taken
 * from windowInsets. It then reads three content colors from colors and picks a color scheme value
 * by enabled.
 */
package app.compose.lambdas

import androidx.compose.material3.t0_2
import androidx.compose.material3.t4_2
import androidx.compose.ui.platform.i1_2
import b0.s1_2
import b0.v1_2
import d2.c0_2
import kotlin.jvm.internal.Lambda
import app.article.ui.Composer
import app.article.ui.ComposerImpl

class AppBarWrapper(
    val container: s1_2,
    val colors: PlayerComponent,
    val title: Function2<Composer, Int, Unit>?,
    val height: c0_2,
    val enabled: Boolean,
    val foregroundColor: Function2<Composer, Int, Unit>?,
    actions: a1.b_2,
    val fontFamily: Float,
    val windowInsets: t4_2?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    val actions: Function2<Composer, Int, Unit> = actions

    override fun invoke(composer: Composer, changed: Int) {
        // Because && short-circuits, C() runs only when the mask test passes.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).C()) {
            composer.V()
        } else {
            val density = ((composer as ComposerImpl).l(i1_2.e) as p2.b_2).a0(fontFamily)
            // A non-null windowInsets must be a t0_2, or this cast throws; a null windowInsets or
            // a null b makes the offset 0.
            val state = if (windowInsets != null) (windowInsets as t0_2).b else null
            val floatValue = if (state != null) state.b() else 0.0f
            // For example, an offset of 4 and a converted value of 8 give 12; with no windowInsets
            // the total is just the converted value.
            val totalElevation = floatValue + density
            val color = v1_2.a(e1.m_2.c, container)
            val modifier = androidx.compose.ui.draw.a.c(color)
            val color1 = colors.navigationIconContentColor
            val textStyle = colors.titleContentColor
            val dividerColor = colors.actionIconContentColor
            val colorScheme = b0.m_2.e
            val colorScheme1 = b0.m_2.a
            // When enabled, b0.m_2.e fills both scheme positions; otherwise the second position
            // gets b0.m_2.a.
            Quartile.TopAppBarLayout(
                modifier,
                totalElevation,
                color1,
                textStyle,
                dividerColor,
                title,
                height,
                1.0f,
                colorScheme,
                if (enabled) colorScheme else colorScheme1,
                0,
                false,
                foregroundColor,
                actions,
                composer,
                113246208,
                3126
            )
        }
    }
}

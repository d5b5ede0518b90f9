/*
 * Stores every argument of a Quartile.CardActionFooter call and replays them unchanged each time
 * it is invoked.
 */
package app.compose.lambdas

import androidx.compose.material3.t4_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import b0.s1_2
import d2.c0_2
import kotlin.jvm.internal.Lambda
import app.article.ui.Composer

class ScaffoldWrapper(
    val modifier: Modifier?,
    val title: Function2<Composer, Int, Unit>?,
    val height: Float,
    val fontFamily: c0_2,
    val visible: Boolean,
    val navigationIcon: Function2<Composer, Int, Unit>?,
    val actionsContent: Function3<RowScope, Composer, Int, Unit>?,
    val colors: s1_2,
    val insets: PlayerComponent,
    val topBarColors: t4_2?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored and there is no skip check, so each invocation calls
     * through.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags has bit 0 forced on before it reaches jb.i_2.g1, so 6 becomes 7 and 7 stays
        // 7; defaultFlags passes through as is.
        Quartile.CardActionFooter(
            modifier,
            title,
            height,
            fontFamily,
            visible,
            navigationIcon,
            actionsContent,
            colors,
            insets,
            topBarColors,
            composer,
            jb.i_2.g1(changedFlags or 1),
            defaultFlags
        )
    }
}

/*
 * Defers a SeventhPage call in a BoxScope, capturing receiver, a GameDayState, extra, slotContent
 * and changed; the int passed to invoke is ignored.
 */
package app.session

import app.gameday.state.GameDayState
import app.util2.AppUtils
import b0.c1_2
import androidx.compose.foundation.layout.BoxScope
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class NavHostContent(

    @JvmField val receiver: BoxScope,
    @JvmField val arg3: GameDayState,
    @JvmField val extra: c1_2,
    @JvmField val slotContent: (Any?) -> Unit,
    @JvmField val changed: Int,
    @JvmField val type1: Int

) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {

    override fun invoke(composer: l_2, ignored: Int) {

        // All three branches make the identical call, so type1 has no effect on what renders; a
        // changed of 8 arrives as 9 via the OR.
        when (type1) {

            0 -> {
                AppUtils.SeventhPage(receiver, arg3, extra, slotContent, composer, i_2.g1(changed or 1))
            }

            1 -> {
                AppUtils.SeventhPage(receiver, arg3, extra, slotContent, composer, i_2.g1(changed or 1))
            }

            else -> {
                AppUtils.SeventhPage(receiver, arg3, extra, slotContent, composer, i_2.g1(changed or 1))
            }
        }
    }
}

/*
 * Defers a FirstPage call with the captured state, publisher, callback and changed values, using
 * magicNumber in the Long slot, where the pager renderer passes a looked-up duration or 10000L.
 */
package app.session

import app.gameday.state.GameDayState
import app.sections.ComposeSections
import b0.c1_2
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class TimedContentWrapper(

    @JvmField val provider: GameDayState,
    @JvmField val publisher: c1_2,
    @JvmField val magicNumber: Long,
    @JvmField val arg5: (Any?) -> Unit,
    @JvmField val changed: Int

) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {

    override fun invoke(composer: l_2, ignored: Int) {
        ComposeSections.FirstPage(provider, publisher, magicNumber, arg5, composer, i_2.g1(changed or 1))
    }
}

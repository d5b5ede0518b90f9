/*
 * Replays one of four page or content functions, chosen by item2, with the stored onEvent,
 * dispatch and changed values and the composer; the second argument of invoke is ignored.
 */
package app.session

import app.sections.ComposeSections
import app.util2.AppUtils
import b0.c1_2
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class ComposeCallback(

    @JvmField val onEvent: c1_2,
    @JvmField val dispatch: (Any?) -> Unit,
    @JvmField val changed: Int,
    @JvmField val item2: Int

) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {

    override fun invoke(composer: l_2, ignored: Int) {

        // Values 0, 1 and 2 pick fixed targets; 3 and every other value, negative ones too, go to
        // PaddedListContent.
        when (item2) {

            0 -> {
                ComposeSections.NinthPage(onEvent, dispatch, composer, i_2.g1(changed or 1))
            }

            1 -> {
                AppUtils.EighthPage(onEvent, dispatch, composer, i_2.g1(changed or 1))
            }

            2 -> {
                AppUtils.PaddedContent(onEvent, dispatch, composer, i_2.g1(changed or 1))
            }

            else -> {
                AppUtils.PaddedListContent(onEvent, dispatch, composer, i_2.g1(changed or 1))
            }
        }
    }
}

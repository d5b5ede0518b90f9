/*
 * Re-invokes a page composable chosen by type, always passing the same page state, message,
 * stackItem callback, composer and adjusted changed flags. Several type values map to one target,
 * so type only decides which of four functions runs. The int second argument of invoke is ignored.
 */
package app.session

import app.gameday.state.GameDayState
import app.pages.ComposableLambdas
import app.sections.ComposeSections
import app.util2.AppUtils
import b0.c1_2
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class ComposeSection(

    @JvmField val page: GameDayState,
    @JvmField val message: c1_2,
    @JvmField val stackItem: (Any?) -> Unit,
    @JvmField val changed: Int,
    @JvmField val type: Int

) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {

    override fun invoke(composer: l_2, ignored: Int) {

        // Mapping: 0 to 2 go to SecondPage, 3 and 4 to FifthPage, 5 to 7 to ThirdPage, 8 to 10 to
        // SixthPage, and 11 to FourthPage.
        when (type) {

            0 -> {
                // Every branch ORs 1 into changed before i_2.g1, so a changed of 0 arrives as 1
                // and 4 arrives as 5.
                ComposableLambdas.SecondPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            1 -> {
                ComposableLambdas.SecondPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            2 -> {
                ComposableLambdas.SecondPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            3 -> {
                ComposeSections.FifthPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            4 -> {
                ComposeSections.FifthPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            5 -> {
                AppUtils.ThirdPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            6 -> {
                AppUtils.ThirdPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            7 -> {
                AppUtils.ThirdPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            8 -> {
                AppUtils.SixthPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            9 -> {
                AppUtils.SixthPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            10 -> {
                AppUtils.SixthPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            11 -> {
                AppUtils.FourthPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }

            else -> {
                // Any type outside 0 to 11, such as 12 or -1, also renders FourthPage.
                AppUtils.FourthPage(page, message, stackItem, composer, i_2.g1(changed or 1))
            }
        }
    }
}

/*
 * Dispatches one spacer-style composable by the context field, passing the retryAction Modifier,
 * the composer, the OR'd debouncePeriodMs flags and initCtx unchanged as the final int.
 */
package app.session

import app.pages.ComposableLambdas
import app.sections.ComposeSections
import app.util2.AppUtils
import androidx.compose.ui.Modifier
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class ComposeSpacer(

    @JvmField val retryAction: Modifier,
    @JvmField val debouncePeriodMs: Int,
    @JvmField val initCtx: Int,
    @JvmField val context: Int

) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {

    override fun invoke(composer: l_2, ignored: Int) {

        when (context) {

            0 -> {
                // debouncePeriodMs fills the position that the other wrappers give to changed;
                // ORing in 1 turns 2 into 3 before i_2.g1.
                ComposableLambdas.SpacerBox(retryAction, composer, i_2.g1(debouncePeriodMs or 1), initCtx)
            }

            1 -> {
                ComposeSections.SpacerLine(retryAction, composer, i_2.g1(debouncePeriodMs or 1), initCtx)
            }

            2 -> {
                ComposeSections.SpacerDot(retryAction, composer, i_2.g1(debouncePeriodMs or 1), initCtx)
            }

            3 -> {
                AppUtils.SpacerBar(retryAction, composer, i_2.g1(debouncePeriodMs or 1), initCtx)
            }

            else -> {
                // Context 4 and every value outside 0 to 3 call i_2.y with the same four
                // arguments.
                i_2.y(retryAction, composer, i_2.g1(debouncePeriodMs or 1), initCtx)
            }
        }
    }
}

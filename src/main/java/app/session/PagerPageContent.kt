/*
 * Supplies the per-page renderer for a pager: the page index is mapped through the GameDayState's
 * pages() to an entry whose ordinal picks one of nine page composables. Each branch reads the
 * current pagerState value as c1_2 and passes it with retryAction to that page, wrapping the call
 * between b0, given a branch-specific constant, and u(false).
 */
package app.session

import app.gameday.state.GameDayState
import app.pages.ComposableLambdas
import app.sections.ComposeSections
import app.util2.AppUtils
import b0.c1_2
import f0.z_2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import app.article.ui.l_2

class PagerPageContent(

    @JvmField val showErrorDialog: GameDayState,
    @JvmField val retryAction: (Any?) -> Unit,
    @JvmField val pagerState: MutableState<Any?>

) : Lambda<Unit>(4), Function4<z_2, Int, l_2, Int, Unit> {

    // Renders the content of the page type shown at the given pager index.
    override fun invoke(pagerScope: z_2, page: Int, composer: l_2, ignored: Int) {

        val state = showErrorDialog
        // page must be a valid index into pages(); the branch follows the entry's ordinal, not
        // page itself, so index 2 renders FirstPage if pages()[2] has ordinal 0.
        val ordinal = state.pages()[page].ordinal

        when (ordinal) {

            0 -> {
                // The cast requires the composer to be a t0.z_2; every branch, the empty else
                // included, issues exactly one b0 followed by one u(false).
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293005314)
                // Looks up the duration for currentId; when the lookup yields null, FirstPage
                // receives 10000L instead.
                val duration = state.durations[state.currentId]
                ComposeSections.FirstPage(showErrorDialog, pagerState.value as c1_2, duration ?: 10000L, retryAction, composerImpl, 8)
                composerImpl.u(false)
            }

            1 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293005429)
                ComposableLambdas.SecondPage(state, pagerState.value as c1_2, retryAction, composerImpl, 8)
                composerImpl.u(false)
            }

            2 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293005529)
                AppUtils.ThirdPage(state, pagerState.value as c1_2, retryAction, composerImpl, 8)
                composerImpl.u(false)
            }

            3 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293005630)
                AppUtils.FourthPage(state, pagerState.value as c1_2, retryAction, composerImpl, 8)
                composerImpl.u(false)
            }

            4 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293005724)
                ComposeSections.FifthPage(state, pagerState.value as c1_2, retryAction, composerImpl, 8)
                composerImpl.u(false)
            }

            5 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293005920)
                AppUtils.SixthPage(state, pagerState.value as c1_2, retryAction, composerImpl, 8)
                composerImpl.u(false)
            }

            6 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293005824)
                // Unlike the other branches, this one passes the fixed b_2.a_3 value first and 64
                // as the final int.
                AppUtils.SeventhPage(androidx.compose.foundation.layout.b_2.a_3, showErrorDialog, pagerState.value as c1_2, retryAction, composerImpl, 64)
                composerImpl.u(false)
            }

            7 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293006007)
                // Ordinals 7 and 8 pass no GameDayState, only the pager value, retryAction and 0.
                AppUtils.EighthPage(pagerState.value as c1_2, retryAction, composerImpl, 0)
                composerImpl.u(false)
            }

            8 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293006097)
                ComposeSections.NinthPage(pagerState.value as c1_2, retryAction, composerImpl, 0)
                composerImpl.u(false)
            }

            else -> {
                // Ordinals beyond 8 render nothing between b0 and u(false).
                val composerImpl = composer as t0.z_2
                composerImpl.b0(293006156)
                composerImpl.u(false)
            }
        }
    }
}

/*
 * Lazy-list item whose tabId picks what it shows: either a match-summary text label carrying the
 * loading flag, or LogCgmPreview for the state's match and hideBetting flag.
 */
package app.lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import app.composables.ComposableLambdas
import app.peltavio.PeltaVioState
import app.util2.AppUtils
import com.symetia.nrl.R
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2
import app.article.ui.z_2

// Item Lambdas

class MatchSummaryItem(
    val uiState: PeltaVioState,
    val tabId: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, l_2, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: l_2, p3: Int) {
        // Only 0 shows the label; 1 and every other value make the same LogCgmPreview call. Each
        // branch first checks p3 masked with 81 against 16 and C(), calling only V() when both
        // hold.
        when(tabId) {
            0 -> {
                if ((p3 and 81) == 16 && (p2 as z_2).C()) {
                    (p2 as z_2).V()
                } else {
                    // The label text comes from match_center_match_summary through stringResource,
                    // which is given the composer p2.
                    val txt = ComposableLambdas.stringResource(R.string.match_center_match_summary, p2)
                    AppUtils.TextLabel(
                        txt,
                        uiState.isLoading,
                        p2,
                        0,
                        0
                    )
                }
            }
            1 -> {
                if ((p3 and 81) == 16 && (p2 as z_2).C()) {
                    (p2 as z_2).V()
                } else {
                    AppUtils.LogCgmPreview(
                        uiState.match,
                        uiState.hideBetting,
                        p2,
                        8
                    )
                }
            }
            else -> {
                 if ((p3 and 81) == 16 && (p2 as z_2).C()) {
                    (p2 as z_2).V()
                } else {
                    AppUtils.LogCgmPreview(
                        uiState.match,
                        uiState.hideBetting,
                        p2,
                        8
                    )
                }
            }
        }
    }
}

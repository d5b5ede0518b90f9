/*
 * Lazy-list item that draws the match score card from the summary's key stats and the two team
 * ids, plus the team nicknames and loading flag read from uiState on each invoke.
 */
package app.lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import app.peltavio.PeltaVioState
import app.peltavio.SummaryTab
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2
import app.article.ui.z_2

class MatchHeaderItem(
    val summary: SummaryTab,
    val homeTeamId: Long,
    val awayTeamId: Long,
    val uiState: PeltaVioState
) : Lambda<Unit>(3), Function3<LazyItemScope, l_2, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: l_2, p3: Int) {
        // When p3 masked with 81 equals 16 and C() on the composer returns true, only V() is
        // called and the card is not drawn.
        if ((p3 and 81) == 16 && (p2 as z_2).C()) {
            (p2 as z_2).V()
        } else {
            val ks = summary.keyStats
            // Team nicknames, empty when the match or team is missing
            val h = uiState.match?.homeTeam?.nickName ?: ""
            val a = uiState.match?.awayTeam?.nickName ?: ""
            
            AppUtils.showMatchScoreCard(
                ks,
                homeTeamId,
                awayTeamId,
                h,
                a,
                uiState.isLoading,
                p2,
                8,
                0
            )
        }
    }
}

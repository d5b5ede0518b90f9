/*
 * Draws one match-summary lazy-list item: kind 0 shows TeamsHeader from each team's first info,
 * and any other kind shows MatchOverview.
 */
package app.lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import components.TeamsHeader
import app.model.DetailedMatch
import widgets.MatchOverview

class SummaryItem(
    val summary: DetailedMatch,
    val kind: Int,
) {
    @Composable
    fun renderItem(item: LazyItemScope) {
        when (kind) {
            0 -> TeamsHeader(
                summary.homeTeam.infos.first(),
                summary.awayTeam.infos.first(),
            )
            else -> MatchOverview(summary, false)
        }
    }
}

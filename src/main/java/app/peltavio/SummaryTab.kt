/*
 * Content held in PeltaVioState.summaryTab. The teams and history may be null, while the list
 * fields are never null but may be empty.
 */
package app.peltavio

import app.model.GroupEntity
import app.model.Match2
import app.model.MatchStatsHistoryEntity

internal data class SummaryTab(
    val showSinceLabel: Boolean,
    val homeTeam: Match2?,
    val awayTeam: Match2?,
    val summaryScoringAndDiscipline: List<SummaryEvent>,
    val latest: List<Match2>,
    val history: MatchStatsHistoryEntity?,
    val recentMatches: List<Match2>,
    val keyStats: GroupEntity?,
    val recentForm: List<MatchStat>,
)

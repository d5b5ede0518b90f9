/*
 * Pre-match tab content that extends CoroutineUtils, so PeltaVioState.teamStatsTab can hold it.
 * Teams, history and stats may be null.
 */
package app.peltavio

import app.common.CoroutineUtils
import app.model.GroupEntity
import app.model.Match2
import app.model.MatchStatsHistoryEntity

internal data class PreMatch(
    val showSinceLabel: Boolean,
    val homeTeam: Match2?,
    val awayTeam: Match2?,
    val history: MatchStatsHistoryEntity?,
    val recentMatches: List<Match2>,
    val currentSeasonStats: GroupEntity?,
    val keyStats: GroupEntity?,
) : CoroutineUtils()

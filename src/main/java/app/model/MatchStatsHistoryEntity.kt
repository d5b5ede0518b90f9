/*
 * Head-to-head totals of played, drawn and won matches, plus recent matches.
 */
package app.model

data class MatchStatsHistoryEntity(
    val played: Int,
    val draws: Int,
    val homeWins: Int,
    val awayWins: Int,
    val recentMatches: List<Summary2>
)

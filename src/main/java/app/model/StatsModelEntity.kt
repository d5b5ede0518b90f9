/*
 * Leaderboard stats, the competition and season filter options, the selected ids, and a canonical
 * URL.
 */
package app.model

data class StatsModelEntity(
    val leaderboardStats: List<Any?>,
    val canonicalUrl: String,
    val filterCompetitions: List<LeaderboardFilterEntity?>,
    val filterSeasons: List<LeaderboardFilterEntity?>,
    val selectedCompetitionId: Long,
    val selectedSeasonId: Long
)

package app.model

/**
 * The page of one stat's leaders: the filters, the total and average leader groups, the subject
 * and the selected filter ids.
 */
data class StatsDetailModel(
    val selectedStatId: Long,
    val filterStats: List<LeaderboardFilterEntity>,
    val totalStats: StatLeaderGroupEntity,
    val averageStats: StatLeaderGroupEntity,
    val statSubject: StatType,
    val canonicalUrl: String,
    val filterCompetitions: List<LeaderboardFilterEntity>,
    val filterSeasons: List<LeaderboardFilterEntity>,
    val selectedCompetitionId: Long,
    val selectedSeasonId: Long,
)

package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so any key may be absent from the input.
 */
@Serializable
data class StatsDetailModelDto(
  val selectedStatId: Long? = null,
  val filterStats: List<LeaderboardFilterDto?>? = null,
  val totalStats: StatLeaderGroupDto? = null,
  val averageStats: StatLeaderGroupDto? = null,
  val statSubject: Long? = null,
  val canonicalUrl: String? = null,
  val filterCompetitions: List<LeaderboardFilterDto?>? = null,
  val filterSeasons: List<LeaderboardFilterDto?>? = null,
  val selectedCompetitionId: Long? = null,
  val selectedSeasonId: Long? = null,
)

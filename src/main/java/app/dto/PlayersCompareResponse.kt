package app.dto

import kotlinx.serialization.Serializable

/**
 * Every list is nullable and defaults to null, so missing keys decode.
 */
@Serializable
data class PlayersCompareResponse(
    val competitions: List<CompetitionDto>? = null,
    val meta: List<StatsMetaGroupDto>? = null,
    val positions: List<Position>? = null,
    val teams: List<TeamDto>? = null,
    val trendingPlayers: List<ProfileDto>? = null
)

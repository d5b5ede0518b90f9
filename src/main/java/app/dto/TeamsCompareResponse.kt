package app.dto

import kotlinx.serialization.Serializable

/**
 * All three lists are nullable and default to null when absent.
 */
@Serializable
data class TeamsCompareResponse(
    val competitions: List<CompetitionDto>? = null,
    val meta: List<StatsMetaGroupDto>? = null,
    val teams: List<TeamDto>? = null,
)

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
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, competitions: List<*>?, meta: List<*>?, teams: List<*>?) : this(competitions as List<CompetitionDto>?, meta as List<StatsMetaGroupDto>?, teams as List<TeamDto>?)
}

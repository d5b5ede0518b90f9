package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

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

    companion object {
        /** The serializers of the three lists, by element index, that the hand-written serializer reads. */
        fun typeParametersSerializers(): Array<KSerializer<*>> =
            arrayOf(ListSerializer(CompetitionDto.serializer()), ListSerializer(StatsMetaGroupDto.serializer()), ListSerializer(TeamDto.serializer()))
    }
}

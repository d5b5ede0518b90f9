/*
 * Holds a player-comparison response made of five optional lists, each defaulting to null and
 * serialized through the kotlinx plugin.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable
data class PlayersCompareResponse(
    val competitions: List<CompetitionDto>? = null,
    val meta: List<StatsMetaGroupDto>? = null,
    val positions: List<PositionDto2>? = null,
    val teams: List<TeamDto>? = null,
    val trendingPlayers: List<ProfileDto>? = null
) {
    /**
     * Each entry is a ListSerializer built from its element type's serializer, in constructor
     * order: index 0 serves competitions and index 4 serves trendingPlayers.
     */
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(CompetitionDto.serializer()), ListSerializer(StatsMetaGroupDto.serializer()), ListSerializer(PositionDto2.serializer()), ListSerializer(TeamDto.serializer()), ListSerializer(ProfileDto.serializer()))
    }
}

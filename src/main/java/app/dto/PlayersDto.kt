/*
 * Serializable player statistics holder with nullable lists for the home team, the away team and
 * meta groups, each defaulting to null. The companion array supplies one list serializer per
 * property index.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class PlayersDto(
    val homeTeam: List<PlayerStatDto2?>? = null,
    val awayTeam: List<PlayerStatDto2?>? = null,
    val meta: List<StatsMetaGroupDto?>? = null
) {
    /**
     * All three slots are filled because every property is a list, and each list accepts null
     * elements.
     */
    companion object {
        // Element serializers by index.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(PlayerStatDto2.serializer().nullable),
            ListSerializer(PlayerStatDto2.serializer().nullable),
            ListSerializer(StatsMetaGroupDto.serializer().nullable)
        )
    }
}

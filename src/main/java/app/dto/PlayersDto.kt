package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class PlayersDto(
    val homeTeam: List<TeamMember?>? = null,
    val awayTeam: List<TeamMember?>? = null,
    val meta: List<StatsMetaGroupDto?>? = null
) {
    /**
     * All three fields are lists, so every slot is filled. homeTeam and awayTeam use the same
     * element serializer.
     */
    companion object {
        // Element serializers by index.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(TeamMemberSerializer.nullable),
            ListSerializer(TeamMemberSerializer.nullable),
            ListSerializer(StatsMetaGroupDtoSerializer.nullable)
        )
    }
}

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class TeamsLeaderboardDto(
    val name: String? = null,
    val leaders: List<PlayerStatDto?>? = null,
    val overallLeader: PlayerStatDto? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, name: String?, leaders: List<*>?, overallLeader: PlayerStatDto?) : this(name, leaders as List<PlayerStatDto?>?, overallLeader)

    /**
     * Index 1 is leaders, the only list field. Slots 0 and 2 stay null, and the array must keep
     * three slots.
     */
    companion object {
        // Element serializers by index; null where no list serializer is needed.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, ListSerializer(PlayerStatDto.serializer().nullable),
            null
        )
    }
}

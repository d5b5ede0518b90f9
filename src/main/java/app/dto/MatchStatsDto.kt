package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, and list entries may themselves be null.
 */
@Serializable
data class MatchStatsDto(
    val topPerformers: List<TopPerformersDto?>? = null,
    val groups: List<GroupsDto?>? = null,
    val players: PlayersDto? = null,
    val history: HistoryDto? = null
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(TopPerformersDto.serializer().nullable), ListSerializer(GroupsDto.serializer().nullable), null, null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, topPerformers: List<*>?, groups: List<*>?, players: PlayersDto?, history: HistoryDto?) : this(topPerformers as List<TopPerformersDto?>?, groups as List<GroupsDto?>?, players, history)

}

package app.dto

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
}

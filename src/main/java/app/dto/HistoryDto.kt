package app.dto

import kotlinx.serialization.Serializable

/**
 * recentMatches allows null entries as well as a null list.
 */
@Serializable
data class HistoryDto(
    val played: Int? = null,
    val draws: Int? = null,
    val homeWins: Int? = null,
    val awayWins: Int? = null,
    val recentMatches: List<MatchDto?>? = null,
    val dateModified: String? = null,
)

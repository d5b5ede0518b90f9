package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent.
 */
@Serializable
data class RoundResponse(
    val roundId: Long? = null,
    val name: String? = null,
    val isCurrentRound: Boolean? = null,
    val matches: List<MatchDto?>? = null,
    val byes: List<TeamDto?>? = null,
)

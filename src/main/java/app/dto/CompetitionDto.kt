package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class CompetitionDto(
    val name: String? = null,
    val id: Long? = null,
    val competitionId: Long? = null,
    val hasLadder: Boolean? = null,
    val theme: ThemeDto? = null,
    val teams: List<TeamDto?>? = null,
    val hasPlayers: Boolean? = null,
    val notificationsEnabled: Boolean? = null,
)

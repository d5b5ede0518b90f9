package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class RoundDto(
    val matches: List<CurrentCompetitionMatchesDto?>? = null,
    val id: Long? = null,
    val name: String? = null,
)

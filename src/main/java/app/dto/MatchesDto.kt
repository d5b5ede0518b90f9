package app.dto

import kotlinx.serialization.Serializable

/**
 * id is a String here, not Long as in other DTOs.
 */
@Serializable
data class MatchesDto(
    val id: String? = null,
    val name: String? = null
)

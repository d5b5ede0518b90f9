package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field is optional; a missing winByScore decodes as null.
 */
@Serializable
data class MatchTipDto(
    val author: AuthorDto? = null,
    val teamId: Long? = null,
    val winByScore: Int? = null,
)

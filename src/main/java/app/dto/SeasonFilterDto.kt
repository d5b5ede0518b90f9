package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, and list entries may be null.
 */
@Serializable
data class SeasonFilterDto(
    val id: Long? = null,
    val name: String? = null,
    val rounds: List<IdentifierDto<Long>?>? = null,
    val teams: List<TeamDto?>? = null
)

package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field is optional, and a key missing from the input decodes to null.
 */
@Serializable
internal data class PositionDto(
    val id: Long? = null,
    val name: String? = null,
    val homeProfileId: Long? = null,
    val awayProfileId: Long? = null,
    val homeProfile: ProfileDto? = null,
    val awayProfile: ProfileDto? = null,
)

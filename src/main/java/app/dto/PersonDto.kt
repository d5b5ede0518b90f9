package app.dto

import kotlinx.serialization.Serializable

/**
 * Both names default to null, so a payload with neither key still decodes.
 */
@Serializable
data class PersonDto(
    val firstName: String? = null,
    val lastName: String? = null
)

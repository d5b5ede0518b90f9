package app.dto

import kotlinx.serialization.Serializable

/**
 * Fields default to null, so even an empty object decodes.
 */
@Serializable
data class CountdownDto(
    val sponsor: SponsorDto? = null,
    val text: String? = null,
    val time: String? = null,
)

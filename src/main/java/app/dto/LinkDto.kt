package app.dto

import kotlinx.serialization.Serializable

/**
 * All fields are optional, and a key missing from the input decodes to null.
 */
@Serializable
internal data class LinkDto(
    val text: String? = null,
    val url: String? = null,
    val accessibleText: String? = null,
    val deepLink: DeepLinkDto? = null,
)

package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; url map values may also be null.
 */
@Serializable
data class SiteUrlDto(
    val primary: String? = null,
    val url: Map<String, String?>? = null
)

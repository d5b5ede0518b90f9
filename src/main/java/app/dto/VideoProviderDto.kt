package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent.
 */
@Serializable
data class VideoProviderDto(
    val description: String? = null,
    val logoUrl: String? = null,
    val link: LinkDto? = null,
    val name: String? = null,
)

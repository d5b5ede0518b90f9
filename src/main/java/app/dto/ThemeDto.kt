package app.dto

import kotlinx.serialization.Serializable

/**
 * logoVariants may hold null entries, and it may also be absent.
 */
@Serializable
internal data class ThemeDto(
    val key: String? = null,
    val logos: UrlsDto? = null,
    val logoVariants: List<String?>? = null,
)

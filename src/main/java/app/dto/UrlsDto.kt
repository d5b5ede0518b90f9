package app.dto

import kotlinx.serialization.Serializable

/**
 * Keys and values are nullable, and the whole map may be absent.
 */
@Serializable
internal data class UrlsDto(
    val urls: Map<String?, String?>? = null,
)

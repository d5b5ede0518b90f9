package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class ItemDto(
    val imageUrl: String? = null,
    val logoUrl: String? = null,
    val accessibleText: String? = null,
    val deepLink: DeepLinkDto? = null,
    val text: String? = null,
    val url: String? = null,
)

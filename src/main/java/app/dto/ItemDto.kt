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
) {
    /**
     * The constructor that the hand-written serializer calls: the mask marks the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(seen0: Int, imageUrl: String?, logoUrl: String?, accessibleText: String?, deepLink: DeepLinkDto?, text: String?, url: String?) : this(imageUrl, logoUrl, accessibleText, deepLink, text, url)
}

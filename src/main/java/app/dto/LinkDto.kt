package app.dto

import kotlinx.serialization.Serializable

/**
 * All fields are optional, and a key missing from the input decodes to null.
 */
@Serializable
data class LinkDto(
    val text: String? = null,
    val url: String? = null,
    val accessibleText: String? = null,
    val deepLink: DeepLinkDto? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen1: Int, text: String?, url: String?, accessibleText: String?, deepLink: DeepLinkDto?) : this(text, url, accessibleText, deepLink)
}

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
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, description: String?, logoUrl: String?, link: LinkDto?, name: String?) : this(description, logoUrl, link, name)
}

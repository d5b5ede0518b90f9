package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class AuthorDto(
    val name: String? = null,
    val role: String? = null,
    val imageUrl: String? = null,
    val newsUrl: String? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, name: String?, role: String?, imageUrl: String?, newsUrl: String?) : this(name, role, imageUrl, newsUrl)
}

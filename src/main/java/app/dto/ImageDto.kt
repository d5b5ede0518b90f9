package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; dimensions are not range-checked.
 */
@Serializable
data class ImageDto(
    val imageId: Long? = null,
    val height: Int? = null,
    val width: Int? = null,
    val imageUrl: String? = null,
    val caption: String? = null,
    val source: String? = null,
    val photographer: String? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, imageId: Long?, height: Int?, width: Int?, imageUrl: String?, caption: String?, source: String?, photographer: String?) : this(imageId, height, width, imageUrl, caption, source, photographer)
}

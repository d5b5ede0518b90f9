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
)

/*
 * Holds one gallery image's pixel size, URL and credit text as an ArticleSummary.
 */
package app.model

data class GalleryImageEntity(
    val id: Long,
    val height: Int,
    val width: Int,
    val imageUrl: String,
    val caption: String,
    val source: String,
    val photographer: String,
) : ArticleSummary

/*
 * Holds one content item's id, type, images, name, summary, seasons and latest season, with
 * episodes typed as ImageRef.
 */
package app.model

data class Detailed(

    val id: Long,
    val type: String,
    val imageUrl: String,
    val heroImageUrl: String,
    val name: String,
    val summary: String,
    val seasons: List<Any>,
    val latestSeason: Int,
    val episodes: ImageRef

): BaseContentItem()

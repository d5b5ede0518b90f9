/*
 * One TV listing: id, type, name, summary, hero image, and videos typed as ImageRef.
 */
package app.model

data class TvListingEntity(
    val id: Long,
    val type: String,
    val name: String,
    val summary: String,
    val heroImageUrl: String,
    val videos: ImageRef
)

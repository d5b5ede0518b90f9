/*
 * One TV section with its id, type, name, summary, a more-link, and untyped, nullable items.
 */
package app.model

data class TvSectionEntity(
    val id: Long,
    val type: String,
    val name: String,
    val summary: String,
    val more: InternalLinkEntity,
    val items: List<Any?>
)

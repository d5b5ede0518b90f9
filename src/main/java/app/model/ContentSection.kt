/*
 * Describes one feed section with its layout, a more link, an optional feed type and sponsor, and
 * untyped items, as a MarkerBase subtype.
 */
package app.model

data class ContentSection(
    val id: Long,
    val name: String,
    val summary: String,
    val layout: SectionLayout,
    val more: LinkEntity,
    val type: FeedType?,
    val sponsor: SponsorEntity?,
    val items: List<Any>
): MarkerBase() {
    override fun toString(): String =
        "Section(id=$id, name=$name, summary=$summary, layout=$layout, more=$more, type=$type" +
            ", sponsor=$sponsor, items=$items)"
}

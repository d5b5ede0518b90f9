package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class SectionDto(
    val type: String? = null,
    val headline: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val logoUrl: String? = null,
    val callToAction: LinkDto? = null,
    val sponsor: SponsorDto? = null,
    val theme: ThemeDto? = null,
    val id: Long? = null,
    val name: String? = null,
    val summary: String? = null,
    val layout: String? = null,
    val more: LinkDto? = null,
    val items: List<SectionItemDto?>? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, type: String?, headline: String?, subtitle: String?, imageUrl: String?, logoUrl: String?, callToAction: LinkDto?, sponsor: SponsorDto?, theme: ThemeDto?, id: Long?, name: String?, summary: String?, layout: String?, more: LinkDto?, items: List<*>?) : this(type, headline, subtitle, imageUrl, logoUrl, callToAction, sponsor, theme, id, name, summary, layout, more, items as List<SectionItemDto?>?)

    /**
     * The array has fourteen slots in constructor order, so only index 13, items, has a list
     * serializer. Adding or reordering fields means shifting this array to match.
     */
    companion object {
        // Element serializers by index; null where no list serializer is needed.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            ListSerializer(SectionItemDto.serializer().nullable)
        )
    }
}

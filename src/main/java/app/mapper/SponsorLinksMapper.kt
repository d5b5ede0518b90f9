/*
 * Builds a SponsorFullEntity whose logos map each variant's platform key to its resolved logo URL;
 * a null dto or a null id throws.
 */
package app.mapper

import app.dto.SponsorDto
import app.model.SponsorFullEntity

class SponsorLinksMapper(val urlMapper: UrlResolver) : Mapper<SponsorDto?, SponsorFullEntity>() {

    override fun map(dto: SponsorDto?) = toSponsorWithLinks(dto)

    fun toSponsorWithLinks(dto: SponsorDto?): SponsorFullEntity {
        dto ?: throw IllegalArgumentException("SponsorDto missing id")
        val id = dto.id ?: throw IllegalArgumentException("SponsorDto missing id")

        // Entries with a null or blank platform, a null variant or a blank logoUrl are dropped
        // before resolveUrl runs, so "tv" with a logo and "web" with a blank one give a single
        // "tv" entry.
        val linksMap = dto.variants
            ?.entries
            ?.map { (platform, link) -> Pair(platform, link?.logoUrl) }
            ?.filter { (platform, url) ->
                !platform.isNullOrBlank() && !url.isNullOrBlank()
            }
            ?.associate { (platform, url) -> platform!! to urlMapper.resolveUrl(url) }
            ?: emptyMap()

        return SponsorFullEntity(
            id = id,
            isOver18Sponsor = dto.isOver18Sponsor ?: false,
            name = dto.name ?: "",
            logos = linksMap,
        )
    }
}

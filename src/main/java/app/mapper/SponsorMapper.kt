/*
 * Maps a SponsorDto to a SponsorEntity, requiring a non-null id and defaulting the flags to false
 * and the name to an empty string.
 */
package app.mapper

import app.dto.SponsorDto
import app.model.SponsorEntity

class SponsorMapper(val urlMapper: UrlResolver) : Mapper<SponsorDto?, SponsorEntity>() {

    override fun map(dto: SponsorDto?) = toSponsor(dto)

    fun toSponsor(dto: SponsorDto?): SponsorEntity {
        dto ?: throw IllegalArgumentException("SponsorDto missing id")
        // All three URL fields, null ones included, go through resolveUrl, whereas
        // SponsorLinksMapper drops blank logo URLs first.
        val id = dto.id ?: throw IllegalArgumentException("SponsorDto missing id")
        return SponsorEntity(
            id = id,
            isOver18Sponsor = dto.isOver18Sponsor ?: false,
            name = dto.name ?: "",
            hasWideLogo = dto.hasWideLogo ?: false,
            logoUrl = urlMapper.resolveUrl(dto.logoUrl),
            alternateLogo = urlMapper.resolveUrl(dto.alternateLogo),
            url = urlMapper.resolveUrl(dto.url),
        )
    }
}

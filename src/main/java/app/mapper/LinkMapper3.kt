/*
 * Builds a PromoEntity from an item DTO by resolving its image, logo and link URLs and mapping the
 * deep link through the attributes mapper. Missing text becomes empty, so a null DTO still yields
 * an entity.
 */
package app.mapper

import app.dto.ItemDto
import app.model.PromoEntity

class LinkMapper3(
    private val urlMapper: UrlResolver,
    private val deepLinkMapper: AttributesMapper
) : Mapper<ItemDto?, PromoEntity>() {
    override fun map(dto: ItemDto?): PromoEntity {
        return PromoEntity(
            imageUrl = urlMapper.resolveUrl(dto?.imageUrl),
            logoUrl = urlMapper.resolveUrl(dto?.logoUrl),
            accessibleText = dto?.accessibleText ?: "",
            deepLink = deepLinkMapper.mapAttributes(dto?.deepLink),
            text = dto?.text ?: "",
            url = urlMapper.resolveUrl(dto?.url)
        )
    }
}

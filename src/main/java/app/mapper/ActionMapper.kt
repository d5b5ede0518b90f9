/*
 * Turns a possibly null navigation item into a NavigationEntity. Missing text fields become empty
 * strings, and url and deepLink are passed to the injected resolver and attribute mapper.
 */
package app.mapper

import app.dto.NavigationItemDto
import app.model.NavigationEntity

class ActionMapper(
    private val urlMapper: UrlResolver,
    private val deepLinkMapper: AttributesMapper
) : Mapper<NavigationItemDto?, NavigationEntity>() {
    override fun mapFrom(from: NavigationItemDto?): NavigationEntity {
        return NavigationEntity(
            text = from?.text.orEmpty(),
            url = urlMapper.resolveUrl(from?.url),
            accessibleText = from?.accessibleText.orEmpty(),
            deepLink = deepLinkMapper.mapAttributes(from?.deepLink)
        )
    }
}

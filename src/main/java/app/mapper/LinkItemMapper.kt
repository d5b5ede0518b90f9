/*
 * Maps a possibly null link DTO into a LinkEntity with empty text defaults. The URL goes through
 * the URL resolver and the deep link through the attributes mapper, and each gets null when the
 * DTO is null.
 */
package app.mapper

import app.dto.LinkDto
import app.model.LinkEntity
import javax.inject.Inject

class LinkItemMapper @Inject constructor(
    private val urlMapper: UrlResolver,
    private val deepLinkMapper: AttributesMapper
): Mapper<LinkDto?, LinkEntity>() {
    override fun map(from: LinkDto?): LinkEntity {
        return from.mapLink()
    }

    fun LinkDto?.mapLink(): LinkEntity {
        val `w` = this
        return LinkEntity(
            text = `w`?.text.orEmpty(),
            url = urlMapper.resolveUrl(`w`?.url),
            accessibleText = `w`?.accessibleText.orEmpty(),
            deepLink = deepLinkMapper.mapAttributes(`w`?.deepLink)
        )
    }

}

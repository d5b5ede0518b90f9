/*
 * Resolves the four footer URLs (terms, privacy, feedback and help) through the injected URL
 * resolver; a null DTO passes null for each.
 */
package app.mapper

import app.dto.LinksDto
import app.model.Links2
import javax.inject.Inject

class ImageUrlsMapper @Inject constructor(
    private val urlMapper: UrlResolver
): Mapper<LinksDto?, Links2>() {
    override fun map(from: LinksDto?): Links2 {
        return from.mapImages()
    }

    fun LinksDto?.mapImages() = Links2(
        terms = urlMapper.resolveUrl(this@mapImages?.terms),
        privacy = urlMapper.resolveUrl(this@mapImages?.privacy),
        feedback = urlMapper.resolveUrl(this@mapImages?.feedback),
        help = urlMapper.resolveUrl(this@mapImages?.help)
    )
}

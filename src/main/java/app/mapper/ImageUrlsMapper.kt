package app.mapper

import app.dto.LinksDto
import app.model.Links2
import di.ComposableLambdas
import javax.inject.Inject

class ImageUrlsMapper @Inject constructor(
    private val urlMapper: UrlResolver
): ComposableLambdas() {
    override fun map(r: Any?): Any? {
        return (r as LinksDto?).mapImages()
    }

    /**
     * Each of the four links is resolved on its own. A null dto passes null to every resolveUrl
     * call.
     */
    fun LinksDto?.mapImages() = Links2(
        terms = with(urlMapper) { this@mapImages?.terms.resolveUrl() },
        privacy = with(urlMapper) { this@mapImages?.privacy.resolveUrl() },
        feedback = with(urlMapper) { this@mapImages?.feedback.resolveUrl() },
        help = with(urlMapper) { this@mapImages?.help.resolveUrl() }
    )
}

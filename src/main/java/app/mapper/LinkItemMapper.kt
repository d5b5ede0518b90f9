package app.mapper

import app.dto.LinkDto
import app.model.Link
import di.ComposableLambdas
import javax.inject.Inject

class LinkItemMapper @Inject constructor(
    private val urlMapper: UrlResolver,
    private val deepLinkMapper: AttributesMapper
): ComposableLambdas() {
    override fun map(r: Any?): Any? {
        return (r as LinkDto?).mapLink()
    }

    /**
     * Text fields default to empty. url and deepLink are handed to their mappers even when null.
     */
    fun LinkDto?.mapLink(): Link {
        val `w` = this
        return Link(
            text = `w`?.text.orEmpty(),
            url = with(urlMapper) { `w`?.url.resolveUrl() },
            accessibleText = `w`?.accessibleText.orEmpty(),
            deepLink = with (deepLinkMapper) { `w`?.deepLink.mapAttributes() }
        )
    }

}

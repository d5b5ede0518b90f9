/*
 * Builds a Gallery from a ContentResponse. Absent strings become empty text, absent flags become
 * false and a missing count becomes -1. URLs, dates, tags and images go through the injected
 * helper mappers, and the access and label strings go through the model enums' parsers.
 */
package app.mapper

import app.dto.ContentResponse
import app.model.ArticleLabel
import app.model.Gallery
import app.model.GeographicAccess
import app.model.PlatformAccess
import app.model.UserAccess

class ContentResponseMapper(
    val urlMapper: UrlResolver,
    val dateParser: DateMapper,
    private val tagsMapper: TagListMapper,
    private val imageMapper: ImageMapper
) : Mapper<ContentResponse?, Gallery>() {
    override fun mapFrom(from: ContentResponse?): Gallery {
        // A null response or a null id throws IllegalArgumentException, which lets every later
        // field read from without a safe call. The published and lastModified strings are kept raw
        // beside their parsed dates.
        return Gallery(
            id = from?.id ?: throw IllegalArgumentException("ContentResponse missing id"),
            imageUrl = urlMapper.resolveUrl(from.imageUrl),
            topic = from.topic.orEmpty(),
            name = from.name.orEmpty(),
            summary = from.summary.orEmpty(),
            published = dateParser.mapFrom(from.published),
            publishedString = from.published,
            publishedRelative = from.publishedRelative.orEmpty(),
            url = urlMapper.resolveUrl(from.url),
            userAccess = UserAccess.fromApiString(from.userAccess),
            platformAccess = PlatformAccess.fromApiString(from.platformAccess),
            geographicAccess = GeographicAccess.fromApiString(from.geographicAccess),
            label = ArticleLabel.parse(from.label),
            lastModified = dateParser.mapFrom(from.lastModified),
            lastModifiedString = from.lastModified,
            tags = tagsMapper.toTagList(from.tags),
            includeInFeeds = from.includeInFeeds ?: false,
            showAdverts = from.showAdverts ?: false,
            source = from.source.orEmpty(),
            images = imageMapper.mapList(from.images),
            count = from.count ?: -1
        )
    }
}

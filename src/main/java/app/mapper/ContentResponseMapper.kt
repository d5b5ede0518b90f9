package app.mapper

import app.dto.ContentResponse
import app.model.ArticleLabel
import app.model.Gallery
import app.model.GeographicAccess
import app.model.PlatformAccess
import app.model.UserAccess

class ContentResponseMapper(
    private val urlMapper: UrlResolver,
    private val dateParser: DateMapper,
    private val tagsMapper: TagListMapper,
    private val imageMapper: ImageMapper
) : Mapper<ContentResponse?, Gallery> {
    override fun mapFrom(from: ContentResponse?): Gallery {
        // id is required and throws when absent, which also covers a null response. published and
        // lastModified keep the raw string beside the parsed date, so an unparseable value still
        // shows its text while the date falls back to now. A missing count becomes -1.
        return Gallery(
            id = from?.id ?: throw IllegalArgumentException("ContentResponse missing id"),
            imageUrl = urlMapper.resolveUrl(from.imageUrl),
            topic = from.topic.orEmpty(),
            name = from.name.orEmpty(),
            summary = from.summary.orEmpty(),
            published = dateParser.mapFrom(from.published),
            publishedDescription = from.published,
            publishedRelativeDescription = from.publishedRelative.orEmpty(),
            url = urlMapper.resolveUrl(from.url),
            userAccess = UserAccess.toUserAccess(from.userAccess),
            platformAccess = PlatformAccess.parseScope(from.platformAccess),
            geographicAccess = GeographicAccess.parseFilter(from.geographicAccess),
            label = ArticleLabel.parseMode(from.label),
            lastModified = dateParser.mapFrom(from.lastModified),
            lastModifiedDescription = from.lastModified,
            tags = tagsMapper.toTagList(from.tags),
            includeInFeeds = from.includeInFeeds ?: false,
            includeInSiteMaps = from.includeInFeeds ?: false,
            source = from.source.orEmpty(),
            images = imageMapper.mapAsList(from.images),
            totalItems = from.count ?: -1
        )
    }
}

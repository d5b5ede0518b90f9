/*
 * Builds the short ScheduledItem form of a ContentResponse, choosing the case by its type after
 * trimming and lowercasing. Articles and galleries are built inline from the same shared fields,
 * reusing the url, date and sponsor helpers exposed by the article and gallery mappers. Videos go
 * to the video mapper's lite method instead. Text falls back to "" and counts to -1.
 * ContentMapper3 calls toSummary on each related item of an article.
 */
package app.mapper

import app.dto.ContentResponse
import app.model.Article2
import app.model.ArticleLabel
import app.model.ScheduledItem
import app.model.Gallery2
import app.model.GeographicAccess
import app.model.PlatformAccess
import app.model.UserAccess

class ContentSummaryMapper(
    val articleMapper: ContentMapper,
    val videoMapper: ContentMapper2,
    val galleryMapper: ContentResponseMapper,
) : Mapper<ContentResponse?, ScheduledItem>() {

    override operator fun invoke(dto: ContentResponse?): ScheduledItem = toSummary(dto)

    fun toSummary(dto: ContentResponse?): ScheduledItem =
        when (dto?.type?.trim()?.lowercase()) {
            "article" -> {
                // Reaching this branch already means dto is non-null; the remaining check throws
                // IllegalArgumentException when only the id is missing.
                val id = dto?.id ?: throw IllegalArgumentException("ContentResponse missing id")
                val imageUrl = articleMapper.urlMapper.resolveUrl(dto.imageUrl)
                val topic = dto.topic ?: ""
                val title = dto.name ?: ""
                val description = dto.summary ?: ""
                val timestamp = articleMapper.dateMapper.parseDate(dto.published)
                val publishedString = dto.published
                val publishedRelative = dto.publishedRelative ?: ""
                val url = articleMapper.urlMapper.resolveUrl(dto.url)
                val userAccess = UserAccess.fromApiString(dto.userAccess)
                val platformAccess = PlatformAccess.fromApiString(dto.platformAccess)
                val geographicAccess = GeographicAccess.fromApiString(dto.geographicAccess)
                val label = ArticleLabel.parse(dto.label)
                // A missing readingTime becomes -1, and a sponsor is mapped only when sponsorFull
                // is present.
                val readingTime = dto.readingTime ?: -1
                val sponsor = dto.sponsorFull?.let(articleMapper.sponsorFullMapper::toSponsorWithLinks)
                Article2(id, imageUrl, topic, title, description, timestamp, publishedString, publishedRelative, url, userAccess, platformAccess, geographicAccess, label, readingTime, sponsor)
            }
            "video" -> videoMapper.mapContentLite(dto)
            "gallery" -> {
                // Galleries repeat the article steps through galleryMapper's helpers but carry an
                // image count (-1 when missing) instead of a reading time and sponsor.
                val id = dto?.id ?: throw IllegalArgumentException("ContentResponse missing id")
                val imageUrl = galleryMapper.urlMapper.resolveUrl(dto.imageUrl)
                val topic = dto.topic ?: ""
                val title = dto.name ?: ""
                val description = dto.summary ?: ""
                val timestamp = galleryMapper.dateParser.parseDate(dto.published)
                val publishedString = dto.published
                val publishedRelative = dto.publishedRelative ?: ""
                val url = galleryMapper.urlMapper.resolveUrl(dto.url)
                val userAccess = UserAccess.fromApiString(dto.userAccess)
                val platformAccess = PlatformAccess.fromApiString(dto.platformAccess)
                val geographicAccess = GeographicAccess.fromApiString(dto.geographicAccess)
                val label = ArticleLabel.parse(dto.label)
                val count = dto.count ?: -1
                Gallery2(id, imageUrl, topic, title, description, timestamp, publishedString, publishedRelative, url, userAccess, platformAccess, geographicAccess, label, count)
            }
            else -> throw IllegalArgumentException("ContentResponse unknown type")
        }
}

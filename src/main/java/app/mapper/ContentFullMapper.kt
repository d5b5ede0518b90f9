/*
 * Turns one ContentResponse into a Video2 in a single pass. The id is required, optional text
 * falls back to "", and numbers fall back to -1 or false. Dates, URLs, tags, the sponsor and the
 * live status are handed to the injected helpers or to model parsers. The raw published and
 * liveStart strings are kept next to their parsed values.
 */
package app.mapper

import app.dto.ContentResponse
import app.model.ArticleLabel
import app.model.GeographicAccess
import app.model.MatchPhase
import app.model.PlatformAccess
import app.model.UserAccess
import app.model.Video2

class ContentFullMapper(
    private val slugMapper: DateMapper,
    private val sponsorFullMapper: SponsorLinksMapper,
    private val tagsMapper: TagListMapper,
    private val urlMapper: UrlResolver,
) : Mapper<ContentResponse?, Video2>() {

    override operator fun invoke(dto: ContentResponse?): Video2 {
        // A null dto and a null id both end here with IllegalArgumentException; after this line
        // dto is smart-cast to non-null, so the later reads need no safe calls.
        val id = dto?.id ?: throw IllegalArgumentException("ContentResponse missing id")
        val imageUrl = urlMapper.resolveUrl(dto.imageUrl)
        val topic = dto.topic ?: ""
        val title = dto.name ?: ""
        val description = dto.summary ?: ""

        val timestamp = slugMapper.parseDate(dto.published)
        val publishedString = dto.published
        val publishedRelative = dto.publishedRelative ?: ""
        val url = urlMapper.resolveUrl(dto.url)
        val userAccess = UserAccess.fromApiString(dto.userAccess)
        val platformAccess = PlatformAccess.fromApiString(dto.platformAccess)
        val geographicAccess = GeographicAccess.fromApiString(dto.geographicAccess)
        val label = ArticleLabel.parse(dto.label)
        val isMatch = dto.isMatch ?: false
        // A missing length becomes -1L, not 0.
        val duration = dto.length ?: -1L
        val tags = tagsMapper.toTagList(dto.tags)

        val sponsor = dto.sponsorFull?.let(sponsorFullMapper::toSponsorWithLinks)

        // liveStart is parsed only when present, so its absence gives null, whereas published is
        // passed to parseDate unconditionally.
        val liveStart = dto.liveStart?.let(slugMapper::parseDate)
        val liveStartString = dto.liveStart
        val liveStatus = dto.liveStatus?.let(MatchPhase.Companion::from)

        return Video2(id, imageUrl, topic, title, description, timestamp, publishedString, publishedRelative, url, userAccess, platformAccess, geographicAccess, label, isMatch, duration, tags, sponsor, liveStart, liveStartString, liveStatus)
    }
}

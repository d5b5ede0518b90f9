/*
 * Turns a ContentResponse into a full Video through mapContent, or a lighter Video2 through
 * mapContentLite, which mapContent also uses for each playlist entry. Both use pickTitle for the
 * display name, urlMapper for image and link URLs, idMapper for date strings and the access
 * parsers for access values. They keep each raw date string beside its parsed value. A null
 * response or null id throws, while other absent fields become empty strings, false, -1 or empty
 * collections.
 */
package app.mapper

import app.dto.ContentResponse
import app.dto.TagsDto
import app.model.ArticleLabel
import app.model.GeographicAccess
import app.model.MatchPhase
import app.model.PlatformAccess
import app.model.UserAccess
import app.model.Video
import app.model.Video2

class ContentMapper2(
    val idMapper: DateMapper,
    val sponsorFullMapper: SponsorLinksMapper,
    val tagsMapper: TagListMapper,
    val urlMapper: UrlResolver
) : Mapper<ContentResponse?, Video>() {

    override fun map(from: ContentResponse?): Video = mapContent(from)

    // Highlight and replay topics take the match tag's name as title when it is set.
    fun pickTitle(name: String?, topic: String?, tags: TagsDto?): String {
        val titleTopics = listOf("Match Highlights", "Extended Highlights", "Match Replays")
        val matchTag = tags?.match?.tagName
        // The topic check ignores case. Topic "MATCH REPLAYS" with a blank match tag and name
        // "Round 3" gives "Round 3", and with both blank it gives "".
        return when {
            titleTopics.any { it.equals(topic, ignoreCase = true) } && !matchTag.isNullOrBlank() -> matchTag
            !name.isNullOrBlank() -> name
            else -> ""
        }
    }

    @Suppress("MagicNumber")
    fun mapContent(dto: ContentResponse?): Video {
        // A null response and a null id both fail with IllegalArgumentException and the same
        // message.
        val d = requireNotNull(dto) { "ContentResponse missing id" }
        val id = requireNotNull(d.id) { "ContentResponse missing id" }
        // Dropping null or blank keys and values first keeps the !! calls from throwing. Each
        // [[FILTER]] becomes a %s format specifier, so "a/[[FILTER]]/b" turns into "a/%s/b".
        val streams = d.streams?.filter { !it.key.isNullOrBlank() && !it.value.isNullOrBlank() }?.map {
            it.key!! to it.value!!.replace("[[FILTER]]", "%s")
        }?.toMap() ?: emptyMap()
        // Filtered like streams but with no substitution; with duplicate keys, toMap keeps the
        // last pair.
        val tracks = d.tracks?.filter { !it.key.isNullOrBlank() && !it.value.isNullOrBlank() }
            ?.map { it.key!! to it.value!! }?.toMap() ?: emptyMap()

        // Playlist drops null entries and maps the rest through mapContentLite, which throws on an
        // entry without an id. liveStart and liveEnd are parsed only when present, while published
        // and lastModified always go to parseDate, even when null.
        return Video(
            id = id,
            imageUrl = urlMapper.resolveUrl(d.imageUrl),
            topic = d.topic.orEmpty(),
            name = pickTitle(d.name, d.topic, d.tags),
            summary = d.summary.orEmpty(),
            published = idMapper.parseDate(d.published),
            publishedString = d.published,
            publishedRelative = d.publishedRelative.orEmpty(),
            url = urlMapper.resolveUrl(d.url),
            userAccess = UserAccess.fromApiString(d.userAccess),
            platformAccess = PlatformAccess.fromApiString(d.platformAccess),
            geographicAccess = GeographicAccess.fromApiString(d.geographicAccess),
            label = ArticleLabel.parse(d.label),
            lastModified = idMapper.parseDate(d.lastModified),
            lastModifiedString = d.lastModified,
            tags = tagsMapper.toTagList(d.tags),
            includeInFeeds = d.includeInFeeds ?: false,
            showAdverts = d.showAdverts ?: false,
            source = d.source.orEmpty(),
            assetId = d.assetId.orEmpty(),
            title = d.title.orEmpty(),
            autoPublish = d.autoPublish ?: false,
            duration = d.duration ?: -1,
            streams = streams,
            tracks = tracks,
            playlist = d.playlist?.filterNotNull()?.map { mapContentLite(it) } ?: emptyList(),
            subType = d.subType.orEmpty(),
            sponsorFull = d.sponsorFull?.let { sponsorFullMapper.toSponsorWithLinks(it) },
            liveStatus = d.liveStatus?.let { MatchPhase.from(it) },
            liveStart = d.liveStart?.let{ idMapper.parseDate(it) },
            liveStartString = d.liveStart,
            liveEnd = d.liveEnd?.let{ idMapper.parseDate(it) },
            liveEndString = d.liveEnd,
        )
    }

    /**
     * Same id checks, title rule and URL and access handling, plus isMatch (false) and length
     * (-1), without streams, tracks, playlist or lastModified.
     */
    fun mapContentLite(dto: ContentResponse?): Video2 {
        val d = requireNotNull(dto) { "ContentResponse missing id" }
        val id = requireNotNull(d.id) { "ContentResponse missing id" }

        return Video2(
            id = id,
            imageUrl = urlMapper.resolveUrl(d.imageUrl),
            topic = d.topic.orEmpty(),
            name = pickTitle(d.name, d.topic, d.tags),
            summary = d.summary.orEmpty(),
            published = idMapper.parseDate(d.published),
            publishedString = d.published,
            publishedRelative = d.publishedRelative.orEmpty(),
            url = urlMapper.resolveUrl(d.url),
            userAccess = UserAccess.fromApiString(d.userAccess),
            platformAccess = PlatformAccess.fromApiString(d.platformAccess),
            geographicAccess = GeographicAccess.fromApiString(d.geographicAccess),
            label = ArticleLabel.parse(d.label),
            isMatch = d.isMatch ?: false,
            length = d.length ?: -1,
            tags = tagsMapper.toTagList(d.tags),
            sponsorFull = d.sponsorFull?.let { sponsorFullMapper.toSponsorWithLinks(it) },
            liveStart = d.liveStart?.let{ idMapper.parseDate(it) },
            liveStartString = d.liveStart,
            liveStatus = d.liveStatus?.let { MatchPhase.from(it) },
        )
    }
}

/*
 * Converts one section item DTO into a model chosen by its type: match summaries become Summary2,
 * and articles, videos and galleries become Article2, Video2 and Gallery2. Sub-fields go through
 * the mappers reachable from the two injected mappers, so URL, date, team, call-to-action, tag and
 * sponsor handling lives there. The result is typed Any?, so callers must check its class. Null
 * DTOs, null types and unrecognised types all give null, while a missing required id throws
 * IllegalArgumentException.
 */
package app.mapper

import app.dto.SectionItemDto
import app.model.Article2
import app.model.ContentLevelSource
import app.model.Gallery2
import app.model.Summary2
import app.model.Video2
import app.model.ArticleLabel
import app.model.GeographicAccess
import app.model.MatchPhase
import app.model.MatchStatus
import app.model.PlatformAccess
import app.model.ViewMode

class SectionItemMapper(
    private val contentSummaryMapper: ContentSummaryMapper,
    private val matchSummaryEntityMapper: MatchMapper2
) : Mapper<SectionItemDto?, Any?>() {
    /**
     * Nothing trims type before the outer match, so a value such as " Video" with a leading space
     * matches no branch and yields null.
     */
    override fun map(dto: SectionItemDto?): Any? {
        // A null DTO or a missing type returns null instead of throwing.
        val type = dto?.type ?: return null
        // Item types are compared case-insensitively
        return when {
            type.equals("MatchSummary", ignoreCase = true) -> {
                // matchId arrives as text, and a missing value and a non-numeric one throw the
                // same message: "1234" gives 1234, but "12a" throws.
                val matchIdText = dto.matchId
                    ?: throw IllegalArgumentException("StartResponse.SectionDto.SectionItemDto missing matchId")
                val matchId = matchIdText.toLongOrNull()
                    ?: throw IllegalArgumentException("StartResponse.SectionDto.SectionItemDto missing matchId")
                // Optional fields fall back to sentinels. roundTitle tries roundTitle, then
                // roundName, then an empty string, and gameSeconds, gameNumber and competitionId
                // use -1. competitionId parses the competition tag's tagId, so "77" gives 77,
                // while a missing or non-numeric tag gives -1. Start and update times are kept
                // both parsed and as raw strings, and null broadcast channel entries are dropped
                // before parsing. Both calls to action receive the match id parsed again from the
                // same text, which has already been shown to parse. storyAction is always null.
                Summary2(
                    id = matchId,
                    roundTitle = dto.roundTitle ?: dto.roundName ?: "",
                    matchState = MatchStatus.fromValue(dto.matchState),
                    matchMode = MatchPhase.from(dto.matchMode),
                    url = matchSummaryEntityMapper.urlMapper.resolveUrl(dto.url),
                    startTime = matchSummaryEntityMapper.timeMapper.parseDate(dto.startTime),
                    startTimeString = dto.startTime,
                    homeTeam = matchSummaryEntityMapper.teamMapper.toTeamStanding(dto.homeTeam),
                    awayTeam = matchSummaryEntityMapper.teamMapper.toTeamStanding(dto.awayTeam),
                    venue = dto.venue ?: "",
                    venueCity = dto.venueCity ?: "",
                    updated = matchSummaryEntityMapper.timeMapper.parseDate(dto.updated),
                    updatedString = dto.updated,
                    gameSeconds = dto.gameSeconds ?: -1L,
                    broadcastChannels = dto.broadcastChannels?.filterNotNull()?.map { ViewMode.parseKind(it) } ?: emptyList<Any?>(),
                    name = dto.name ?: "",
                    gameNumber = dto.gameNumber ?: -1,
                    competitionId = dto.tags?.competition?.tagId?.toLongOrNull() ?: -1L,
                    competitionName = dto.competitionName ?: "",
                    primaryCta = matchSummaryEntityMapper.ctaMapper.mapEntity(dto.primaryCallToAction, matchIdText.toLongOrNull()),
                    secondaryCta = matchSummaryEntityMapper.ctaMapper.mapEntity(dto.secondaryCallToAction, matchIdText.toLongOrNull()),
                    storyAction = null,
                    imageUrl = matchSummaryEntityMapper.urlMapper.resolveUrl(dto.imageUrl)
                )
            }
            // Each of the three content types is matched exactly, apart from case.
            type.equals("Article", ignoreCase = true) || type.equals("Video", ignoreCase = true) || type.equals("Gallery", ignoreCase = true) -> {
                val normalizedType = type.trim()
                // The inner check chooses the model class. All three require a non-null id, use -1
                // for a missing numeric field and an empty string for missing text, and keep
                // published both parsed and raw.
                when {
                    // Article URLs and dates come from the article mapper, and sponsorFull is
                    // converted only when present; otherwise it stays null.
                    normalizedType.equals("Article", ignoreCase = true) -> Article2(
                        id = dto.id ?: throw IllegalArgumentException("StartResponse.SectionDto.SectionItemDto missing id"),
                        imageUrl = contentSummaryMapper.articleMapper.urlMapper.resolveUrl(dto.imageUrl),
                        topic = dto.topic ?: "",
                        name = dto.name ?: "",
                        summary = dto.summary ?: "",
                        published = contentSummaryMapper.articleMapper.dateMapper.parseDate(dto.published),
                        publishedString = dto.published,
                        publishedRelative = dto.publishedRelative ?: "",
                        url = contentSummaryMapper.articleMapper.urlMapper.resolveUrl(dto.url),
                        userAccess = ContentLevelSource.parseLevel(dto.userAccess),
                        platformAccess = PlatformAccess.fromApiString(dto.platformAccess),
                        geographicAccess = GeographicAccess.fromApiString(dto.geographicAccess),
                        label = ArticleLabel.parse(dto.label),
                        readingTime = dto.readingTime ?: -1,
                        sponsorFull = dto.sponsorFull?.let { contentSummaryMapper.articleMapper.sponsorFullMapper.toSponsorWithLinks(it) }
                    )
                    // The video name comes from pickTitle over name, topic and tags rather than
                    // from the name alone. isMatch defaults to false, and liveStart and liveStatus
                    // stay null unless the DTO supplies them.
                    normalizedType.equals("Video", ignoreCase = true) -> Video2(
                        id = dto.id ?: throw IllegalArgumentException("StartResponse.SectionDto.SectionItemDto missing id"),
                        imageUrl = contentSummaryMapper.videoMapper.urlMapper.resolveUrl(dto.imageUrl),
                        topic = dto.topic ?: "",
                        name = contentSummaryMapper.videoMapper.pickTitle(dto.name, dto.topic, dto.tags),
                        summary = dto.summary ?: "",
                        published = contentSummaryMapper.videoMapper.idMapper.parseDate(dto.published),
                        publishedString = dto.published,
                        publishedRelative = dto.publishedRelative ?: "",
                        url = contentSummaryMapper.videoMapper.urlMapper.resolveUrl(dto.url),
                        userAccess = ContentLevelSource.parseLevel(dto.userAccess),
                        platformAccess = PlatformAccess.fromApiString(dto.platformAccess),
                        geographicAccess = GeographicAccess.fromApiString(dto.geographicAccess),
                        label = ArticleLabel.parse(dto.label),
                        isMatch = dto.isMatch ?: false,
                        length = dto.length ?: -1L,
                        tags = contentSummaryMapper.videoMapper.tagsMapper.toTagList(dto.tags),
                        sponsorFull = dto.sponsorFull?.let { contentSummaryMapper.videoMapper.sponsorFullMapper.toSponsorWithLinks(it) },
                        liveStart = dto.liveStart?.let { contentSummaryMapper.videoMapper.idMapper.parseDate(it) },
                        liveStartString = dto.liveStart,
                        liveStatus = dto.liveStatus?.let { MatchPhase.from(it) }
                    )
                    // Galleries carry a count, -1 when absent, and take their dates from the
                    // gallery mapper's dateParser.
                    normalizedType.equals("Gallery", ignoreCase = true) -> Gallery2(
                        id = dto.id ?: throw IllegalArgumentException("StartResponse.SectionDto.SectionItemDto missing id"),
                        imageUrl = contentSummaryMapper.galleryMapper.urlMapper.resolveUrl(dto.imageUrl),
                        topic = dto.topic ?: "",
                        name = dto.name ?: "",
                        summary = dto.summary ?: "",
                        published = contentSummaryMapper.galleryMapper.dateParser.parseDate(dto.published),
                        publishedString = dto.published,
                        publishedRelative = dto.publishedRelative ?: "",
                        url = contentSummaryMapper.galleryMapper.urlMapper.resolveUrl(dto.url),
                        userAccess = ContentLevelSource.parseLevel(dto.userAccess),
                        platformAccess = PlatformAccess.fromApiString(dto.platformAccess),
                        geographicAccess = GeographicAccess.fromApiString(dto.geographicAccess),
                        label = ArticleLabel.parse(dto.label),
                        count = dto.count ?: -1
                    )
                    else -> throw IllegalArgumentException("ContentResponse unknown type")
                }
            }
            else -> null
        }
    }
}

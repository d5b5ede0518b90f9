package app.mapper

import app.dto.ContentResponse
import app.dto.SponsorDto
import app.model.Article
import app.model.ArticleLabel
import app.model.GeographicAccess
import app.model.PlatformAccess
import app.model.UserAccess
import kotlinx.serialization.json.Json

/**
 * Maps a ContentResponse of type "article" into the full Article. Its URL resolver, date parser
 * and sponsor mapper are the ones that the summary mapper uses for article summaries. The
 * constructor takes the mappers in the order ServiceProvider hands them over.
 */
class ContentMapper(
    val urlMapper: UrlResolver,
    val dateMapper: DateMapper,
    private val tagsMapper: TagListMapper,
    private val authorMapper: CompetitionMapper,
    private val sponsorMapper: SponsorMapper,
    val sponsorFullMapper: SponsorLinksMapper,
    private val imageMapper: ImageMapper,
    private val matchMapper: MatchMapper2,
    private val linkMapper: LinkItemMapper,
    private val playerProfileMapper: PlayerProfileMapper,
    private val videoMapper: ContentMapper2,
    private val pollMapper: PollMapper,
) : Mapper<ContentResponse?, Article>() {

    /**
     * Unknown keys are ignored so extra fields in the sponsor element don't fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun map(from: ContentResponse?): Article = mapArticle(from)

    /**
     * Only the id is required; every other field falls back to a default. related is left null:
     * the content mapper fills it with the related summaries.
     */
    fun mapArticle(dto: ContentResponse?): Article {
        val d = requireNotNull(dto) { "ContentResponse missing id" }
        val id = requireNotNull(d.id) { "ContentResponse missing id" }
        return Article(
            id = id,
            imageUrl = urlMapper.resolveUrl(d.imageUrl),
            topic = d.topic.orEmpty(),
            name = d.name.orEmpty(),
            summary = d.summary.orEmpty(),
            published = dateMapper.parseDate(d.published),
            publishedString = d.published,
            publishedRelative = d.publishedRelative.orEmpty(),
            url = urlMapper.resolveUrl(d.url),
            userAccess = UserAccess.fromApiString(d.userAccess),
            platformAccess = PlatformAccess.fromApiString(d.platformAccess),
            geographicAccess = GeographicAccess.fromApiString(d.geographicAccess),
            label = ArticleLabel.parse(d.label),
            lastModified = dateMapper.parseDate(d.lastModified),
            lastModifiedString = d.lastModified,
            tags = tagsMapper.toTagList(d.tags),
            includeInFeeds = d.includeInFeeds ?: false,
            showAdverts = d.showAdverts ?: false,
            source = d.source.orEmpty(),
            authors = authorMapper.mapList(d.authors),
            body = d.body?.filterNotNull() ?: emptyList(),
            readingTime = d.readingTime ?: -1,
            video = d.video?.let(videoMapper::mapContent),
            // The short sponsor comes as a raw JSON element; one that is not a sponsor is dropped.
            sponsor = d.sponsor
                ?.let { runCatching { json.decodeFromJsonElement(SponsorDto.serializer(), it) }.getOrNull() }
                ?.let(sponsorMapper::toSponsor),
            sponsorFull = d.sponsorFull?.let(sponsorFullMapper::toSponsorWithLinks),
            related = null,
        )
    }
}

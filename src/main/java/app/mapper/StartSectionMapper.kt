/*
 * Maps a start-page SectionDto to either a ContentSection or a Promo, chosen by its type after
 * trimming and lowercasing. Any other type, or a null dto, throws IllegalArgumentException. Links,
 * sponsors, theme images and section items go through the injected mappers.
 */
package app.mapper

import app.dto.SectionDto
import app.model.ContentSection
import app.model.MarkerBase
import app.model.NewsFeed
import app.model.Promo
import app.model.SectionLayout
import app.network.ApiUrlProvider

class StartSectionMapper(
    private val linkMapper: LinkItemMapper,
    private val sponsorMapper: SponsorMapper,
    private val themeMapper: ImageMapper2,
    private val iSectionMapper: SectionItemMapper,
    private val baseUrlProvider: ApiUrlProvider,
) : Mapper<SectionDto?, MarkerBase>() {

    override operator fun invoke(dto: SectionDto?): MarkerBase =
        when (dto?.type?.trim()?.lowercase()) {
            "section" -> {
                val id = dto?.id ?: throw IllegalArgumentException("StartResponse.SectionDto missing id")
                val name = dto.name ?: ""
                val summary = dto.summary ?: ""
                // The layout is matched against apiName ignoring case, and an unmatched layout
                // gives SectionLayout.Unknown.
                val layout = SectionLayout.entries.firstOrNull { it.apiName.equals(dto.layout, ignoreCase = true) }
                    ?: SectionLayout.Unknown
                val more = linkMapper.map(dto.more)
                // Only the deep link types "ClubNews" and "TopicNews", compared with exact case,
                // select a news feed; any other or missing type gives null.
                val feed = when (dto.more?.deepLink?.type) {
                    "ClubNews" -> NewsFeed.clubNews
                    "TopicNews" -> NewsFeed.topicNews
                    else -> null
                }
                val sponsor = dto.sponsor?.let(sponsorMapper::toSponsor)
                // Items that the section mapper returns as null are dropped.
                val items = iSectionMapper.mapList(dto.items).filterNotNull()

                ContentSection(id, name, summary, layout, more, feed, sponsor, items)
            }
            "promopanel" -> {
                // Promo fields have no required value: text falls back to "", and the link,
                // sponsor and theme mappers receive null when the field is absent.
                val headline = dto?.headline ?: ""
                val subtitle = dto?.subtitle ?: ""
                // Relative paths are resolved against the API base URL
                val imageUrl = dto?.imageUrl?.let { if (!it.startsWith("http")) baseUrlProvider.baseUrl() + it else it } ?: ""
                // Same rule as the image: a value not starting with "http" gets the base URL in
                // front, and a null gives "".
                val logoUrl = dto?.logoUrl?.let { if (!it.startsWith("http")) baseUrlProvider.baseUrl() + it else it } ?: ""
                val callToAction = linkMapper.map(dto?.callToAction)
                val sponsor = dto?.sponsor?.let(sponsorMapper::toSponsor)
                // The theme is passed to the image mapper even when it is null.
                val theme = themeMapper.toImageMap(dto?.theme)

                Promo(headline, subtitle, imageUrl, logoUrl, callToAction, sponsor, theme)
            }
            else -> throw IllegalArgumentException("StartResponse.SectionDto unknown type")
        }
}

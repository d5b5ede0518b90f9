/*
 * Builds the start page StartEntity from a StartResponse by handing each section to its own
 * mapper. Sections are read through safe calls, so a null response or section passes null to that
 * mapper, and the countdown becomes null.
 */
package app.mapper

import app.dto.StartResponse
import app.model.Article2
import app.model.GroupEntity
import app.model.StartEntity
import app.model.Video2

class PagePayloadMapper(
    private val contentMapper: ContentSummaryMapper,
    private val matchMapper: MatchMapper2,
    private val promoMapper: LinkMapper3,
    private val countdownMapper: SponsorMapper2,
    private val startSectionMapper: StartSectionMapper,
    private val videoGroupMapper: SectionMapper
) : Mapper<StartResponse?, StartEntity>() {

    override fun map(from: StartResponse?): StartEntity = mapPage(from)
    private fun mapPage(dto: StartResponse? = null): StartEntity = with(dto) {
        // Arguments are positional and must follow the StartEntity constructor order. News and
        // videos share contentMapper and are then narrowed to Article2 and Video2 items, while
        // hero, pinned and headline content stay unfiltered.
        StartEntity(
            contentMapper.mapList(this?.heroContent),
            contentMapper.mapList(this?.pinnedContent),
            promoMapper.mapList(this?.featureCarousel?.items),
            GroupEntity(this?.videoCarousel?.title.orEmpty(), videoGroupMapper.mapper.mapList(this?.videoCarousel?.items)),
            matchMapper.toMatches(this?.heroMatches),
            matchMapper.toMatches(this?.currentMatches),
            contentMapper.mapList(this?.news).filterIsInstance<Article2>(),
            contentMapper.mapList(this?.videos).filterIsInstance<Video2>(),
            this?.countdown?.let { countdownMapper.map(it) },
            contentMapper.mapList(this?.headlines),
            startSectionMapper.mapList(this?.sections)
        )
    }
}

/*
 * Assembles a MatchDetailBundle by handing each section of a match details response to its own
 * injected mapper: latest content, match, news groups, video providers and two calls to action. A
 * null response passes nulls down.
 */
package app.mapper

import app.dto.MatchDetailsResponse
import app.model.MatchDetailBundle

class HomeFeedMapper(
    private val matchMapper: MatchMapper3,
    private val ctaMapper: CompetitionEntityMapper,
    private val regionProvidersMapper: MediaProviderMapper,
    private val contentSummaryMapper: ContentSummaryMapper,
    private val newsGroupMapper: SectionMapper
) : Mapper<MatchDetailsResponse?, MatchDetailBundle>() {
    override fun mapFrom(from: MatchDetailsResponse?): MatchDetailBundle {
        // Both calls to action receive the match id parsed as a Long, so a missing or non-numeric
        // id such as "abc" becomes null.
        return MatchDetailBundle(
            latest = contentSummaryMapper.mapList(from?.latest),
            match = matchMapper.mapMatch(from?.match),
            news = newsGroupMapper.mapList(from?.news),
            videoProviders = regionProvidersMapper.mapList(from?.videoProviders),
            primaryCta = ctaMapper.mapEntity(from?.primaryCallToAction, from?.match?.matchId?.toLongOrNull()),
            secondaryCta = ctaMapper.mapEntity(from?.secondaryCallToAction, from?.match?.matchId?.toLongOrNull()),
        )
    }
}

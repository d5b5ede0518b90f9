package app.mapper

import app.dto.MatchDetailsResponse
import app.model.MatchDetailBundle

class HomeFeedMapper(
    private val matchMapper: MatchMapper3,
    private val ctaMapper: CompetitionEntityMapper,
    private val regionProvidersMapper: MediaProviderMapper,
    private val contentSummaryMapper: ContentSummaryMapper,
    private val newsGroupMapper: SectionMapper
) : Mapper<MatchDetailsResponse?, MatchDetailBundle> {
    override fun mapFrom(from: MatchDetailsResponse?): MatchDetailBundle {
        // A null response still builds a bundle. Both CTAs get the match id parsed as Long, and a
        // missing or non-numeric matchId passes null instead of throwing.
        return MatchDetailBundle(
            latest = contentSummaryMapper.mapAsList(from?.latest),
            match = matchMapper.mapMatch(from?.match),
            news = newsGroupMapper.mapAsList(from?.news),
            videoProviders = regionProvidersMapper.mapAsList(from?.videoProviders),
            primaryCta = ctaMapper.mapEntity(from?.primaryCta, from?.match?.matchId?.toLongOrNull()),
            secondaryCta = ctaMapper.mapEntity(from?.secondaryCta, from?.match?.matchId?.toLongOrNull()),
        )
    }
}

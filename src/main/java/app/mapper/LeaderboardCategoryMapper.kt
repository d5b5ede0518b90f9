package app.mapper

import app.dto.StatsModelResponse
import app.model.StatsModelEntity

class LeaderboardCategoryMapper(
    private val leaderboardStatsCategoryMapper: LeaderboardStatsCategoryMapper,
    private val leaderboardFilterMapper: LeaderboardFilterMapper
) : Mapper<StatsModelResponse?, StatsModelEntity> {
    override fun mapFrom(from: StatsModelResponse?): StatsModelEntity {
        // Nothing here is required. A null response maps to empty lists and an empty url, and both
        // selected ids become -1.
        return StatsModelEntity(
            leaderboardStats = leaderboardStatsCategoryMapper.mapAsList(from?.leaderboardStats),
            canonicalUrl = from?.canonicalUrl.orEmpty(),
            filterCompetitions = leaderboardFilterMapper.mapAsList(from?.filterCompetitions),
            filterSeasons = leaderboardFilterMapper.mapAsList(from?.filterSeasons),
            selectedCompetitionId = from?.selectedCompetitionId ?: -1L,
            selectedSeasonId = from?.selectedSeasonId ?: -1L
        )
    }
}

/*
 * Converts a stats model response into a StatsModelEntity. Leaderboard stat categories go through
 * one mapper, and the competition and season filter lists share the filter mapper.
 */
package app.mapper

import app.dto.StatsModelResponse
import app.model.StatsModelEntity

class LeaderboardCategoryMapper(
    private val leaderboardStatsCategoryMapper: StatLeaderGroupMapper2,
    private val leaderboardFilterMapper: LeaderboardFilterMapper
) : Mapper<StatsModelResponse?, StatsModelEntity>() {
    override fun mapFrom(from: StatsModelResponse?): StatsModelEntity {
        // Missing selected competition or season ids become -1L, and a null canonicalUrl becomes
        // an empty string.
        return StatsModelEntity(
            leaderboardStats = leaderboardStatsCategoryMapper.mapList(from?.leaderboardStats),
            canonicalUrl = from?.canonicalUrl.orEmpty(),
            filterCompetitions = leaderboardFilterMapper.mapList(from?.filterCompetitions),
            filterSeasons = leaderboardFilterMapper.mapList(from?.filterSeasons),
            selectedCompetitionId = from?.selectedCompetitionId ?: -1L,
            selectedSeasonId = from?.selectedSeasonId ?: -1L
        )
    }
}

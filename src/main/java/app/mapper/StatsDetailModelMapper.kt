/*
 * Builds a StatsDetailModel. The stat, competition and season filter lists share one filter
 * mapper, while total and average stats each go through StatLeaderGroupMapper.mapFrom.
 */
package app.mapper

import app.dto.StatsDetailModelDto
import app.model.StatType
import app.model.StatsDetailModel

class StatsDetailModelMapper(
    private val leaderboardFilterMapper: LeaderboardFilterMapper,
    private val statLeaderGroupMapper: StatLeaderGroupMapper
) : Mapper<StatsDetailModelDto?, StatsDetailModel>() {
    override fun mapFrom(from: StatsDetailModelDto?): StatsDetailModel {
        // A null DTO or a missing selectedStatId throws IllegalArgumentException. A null
        // totalStats or averageStats reaches StatLeaderGroupMapper, which throws the same way.
        val selectedStatId = from?.selectedStatId ?: throw IllegalArgumentException("StatsDetailModelDto missing selectedStatId")
        // statSubject falls back to StatType.Unknown when no id matches, and the selected
        // competition and season ids default to -1L.
        return StatsDetailModel(
            selectedStatId = selectedStatId,
            filterStats = leaderboardFilterMapper.mapList(from.filterStats),
            totalStats = statLeaderGroupMapper.mapFrom(from.totalStats),
            averageStats = statLeaderGroupMapper.mapFrom(from.averageStats),
            statSubject = StatType.values().firstOrNull { it.id == from.statSubject } ?: StatType.Unknown,
            canonicalUrl = from.canonicalUrl.orEmpty(),
            filterCompetitions = leaderboardFilterMapper.mapList(from.filterCompetitions),
            filterSeasons = leaderboardFilterMapper.mapList(from.filterSeasons),
            selectedCompetitionId = from.selectedCompetitionId ?: -1L,
            selectedSeasonId = from.selectedSeasonId ?: -1L
        )
    }
}

/*
 * Maps a HistoryDto to a MatchStatsHistoryEntity, or to null when there is nothing to show.
 */
package app.mapper

import app.dto.HistoryDto
import app.model.MatchStatsHistoryEntity

class MatchStatsMapper(
    val matchSummaryMapper: MatchMapper2,
) : Mapper<HistoryDto?, MatchStatsHistoryEntity?>() {

    override fun map(dto: HistoryDto?) = toMatchStats(dto)

    fun toMatchStats(dto: HistoryDto?): MatchStatsHistoryEntity? {
        // && binds tighter than ||, so null is returned for a null dto or for one whose five
        // fields are all null; if any field is present, missing counts become 0.
        if (dto == null || dto.played == null
            && dto.draws == null
            && dto.homeWins == null
            && dto.awayWins == null
            && dto.recentMatches == null
        ) return null

        return MatchStatsHistoryEntity(
            played = dto.played ?: 0,
            draws = dto.draws ?: 0,
            homeWins = dto.homeWins ?: 0,
            awayWins = dto.awayWins ?: 0,
            recentMatches = matchSummaryMapper.mapList(dto.recentMatches),
        )
    }
}

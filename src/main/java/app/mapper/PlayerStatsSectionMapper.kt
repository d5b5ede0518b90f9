/*
 * Builds a player leaderboard from a team leaderboard DTO, taking the title from its name and the
 * players from its leaders list.
 */
package app.mapper

import app.dto.TeamsLeaderboardDto
import app.model.PlayerLeaderboardEntity

class PlayerStatsSectionMapper(
    private val playerStatsMapper: RecordStatsMapper
) : Mapper<TeamsLeaderboardDto?, PlayerLeaderboardEntity>() {
    override fun map(dto: TeamsLeaderboardDto?): PlayerLeaderboardEntity {
        val title = dto?.name ?: ""
        val players = playerStatsMapper.mapList(dto?.leaders)
        // Stays null when either the DTO or its overall leader is absent.
        val leader = dto?.overallLeader?.let { playerStatsMapper.mapFrom(it) }
        return PlayerLeaderboardEntity(title, players, leader)
    }
}

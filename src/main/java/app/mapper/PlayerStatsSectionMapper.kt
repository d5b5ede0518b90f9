package app.mapper

import app.dto.TeamsLeaderboardDto
import app.model.PlayerLeaderboardEntity
import di.ComposableLambdas

class PlayerStatsSectionMapper(
    private val playerStatsMapper: RecordStatsMapper
) : ComposableLambdas() {
    override fun map(input: Any?): Any? {
        val dto = input as TeamsLeaderboardDto?
        val title = dto?.title ?: ""
        val players = playerStatsMapper.mapList(dto?.players)
        // The leader stays null when absent instead of getting a default entry. Players always go
        // through mapList.
        val leader = dto?.leader?.let { playerStatsMapper.toPlayerStats(it) }
        return PlayerLeaderboardEntity(title, players, leader)
    }
}

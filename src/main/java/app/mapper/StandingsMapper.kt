package app.mapper

import app.dto.MatchStatsDto
import app.model.MatchStatsEntity
import di.ComposableLambdas

class StandingsMapper(
    val topPerformersMapper: PlayerStatsMapper,
    val groupsMapper: AdBreakState,
    val playersMapper: PlayersPageMapper,
    val historyMapper: MatchStatsMapper,
) : ComposableLambdas<MatchStatsDto?, MatchStatsEntity>() {

    override fun map(dto: MatchStatsDto?) = toStandings(dto)

    /**
     * Never throws here; a null dto passes null to every sub-mapper, and matchHistory may be null.
     */
    fun toStandings(dto: MatchStatsDto?): MatchStatsEntity = MatchStatsEntity(
        topPerformers = topPerformersMapper.mapList(dto?.topPerformers),
        groups = groupsMapper.mapList(dto?.groups),
        records = playersMapper.mapPlayersPage(dto?.players),
        matchHistory = historyMapper.toMatchStats(dto?.history),
    )
}

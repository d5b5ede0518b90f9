/*
 * Assembles a MatchStatsEntity by handing each of a MatchStatsDto's four parts to its own mapper;
 * a null dto passes null into every one of them.
 */
package app.mapper

import app.dto.MatchStatsDto
import app.model.MatchStatsEntity
import app.model.Stat

class StandingsMapper(
    val topPerformersMapper: PlayerStatsMapper,
    val groupsMapper: SectionMapper,
    val playersMapper: PlayersPageMapper,
    val historyMapper: MatchStatsMapper,
) : Mapper<MatchStatsDto?, MatchStatsEntity>() {

    override fun map(dto: MatchStatsDto?) = toStandings(dto)

    /**
     * history may be null, because MatchStatsMapper.toMatchStats returns null when the history
     * holds no data.
     */
    fun toStandings(dto: MatchStatsDto?): MatchStatsEntity = MatchStatsEntity(
        topPerformers = topPerformersMapper.mapList(dto?.topPerformers) as List<Stat>,
        groups = groupsMapper.mapList(dto?.groups),
        players = playersMapper.mapPlayersPage(dto?.players),
        history = historyMapper.toMatchStats(dto?.history),
    )
}

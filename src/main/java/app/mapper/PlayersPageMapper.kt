/*
 * Builds the match stats players page from home team, away team and meta lists, in that
 * constructor order; a null dto passes null to each mapper.
 */
package app.mapper

import app.dto.PlayersDto
import app.model.MatchStatsPlayersEntity

class PlayersPageMapper(
    private val metaMapper: SectionMapper,
    private val playersMapper: PlayerStatMapper
) : Mapper<PlayersDto?, MatchStatsPlayersEntity>() {

    override fun map(from: PlayersDto?): MatchStatsPlayersEntity = mapPlayersPage(from)

    fun mapPlayersPage(dto: PlayersDto? = null): MatchStatsPlayersEntity = MatchStatsPlayersEntity(
        playersMapper.mapList(dto?.homeTeam),
        playersMapper.mapList(dto?.awayTeam),
        metaMapper.mapList(dto?.meta)
    )
}

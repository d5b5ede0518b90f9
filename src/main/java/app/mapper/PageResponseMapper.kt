/*
 * Assembles a PlayersCompare from a possibly null response. Competitions, meta groups, teams and
 * trending players go to list mappers, and positions are folded into an id-to-name map. A null
 * response gives an empty positions map; for the list fields, the result depends on what each
 * mapList returns for null.
 */
package app.mapper

import app.dto.PlayersCompareResponse
import app.model.PlayersCompare

class PageResponseMapper(
        private val competitionMapper: CompetitionMapper2,
        private val statsMetaGroupsMapper: SectionMapper,
        private val teamEntityMapper: TeamEntityMapper,
        private val playersMapper: PlayerProfileMapper) : Mapper<PlayersCompareResponse?, PlayersCompare>() {

    override fun mapFrom(value: PlayersCompareResponse?): PlayersCompare {
        return toPageResponse(value as PlayersCompareResponse?)
    }

    fun toPageResponse(response: PlayersCompareResponse?): PlayersCompare {
        return PlayersCompare(
                competitions = competitionMapper.mapList(response?.competitions),
                meta = statsMetaGroupsMapper.mapList(response?.meta),
                // positions without an id or a name are skipped
                positions = response?.positions?.mapNotNull {
                    val id = it.id
                    val name = it.name
                    // If two positions share an id, toMap keeps the name from the later one.
                    if (id != null && name != null) Pair(id, name) else null
                }?.toMap() ?: emptyMap(),
                teams = teamEntityMapper.mapList(response?.teams),
                trendingPlayers = playersMapper.mapList(response?.trendingPlayers)
        )
    }

}

/*
 * Assembles the team comparison page entity by passing the response's competitions, meta sections
 * and teams lists to their element mappers in that order; a null response passes null for all
 * three.
 */
package app.mapper

import app.dto.TeamsCompareResponse
import app.model.TeamsCompareEntity

class TeamsPageMapper(
    private val competitionMapper: CompetitionMapper2,
    private val statsMetaGroupsMapper: SectionMapper,
    private val teamEntityMapper: TeamEntityMapper
) : Mapper<TeamsCompareResponse?, TeamsCompareEntity>() {
    override fun map(dto: TeamsCompareResponse?): TeamsCompareEntity {
        return TeamsCompareEntity(
            competitionMapper.mapList(dto?.competitions),
            statsMetaGroupsMapper.mapList(dto?.meta),
            teamEntityMapper.mapList(dto?.teams)
        )
    }
}

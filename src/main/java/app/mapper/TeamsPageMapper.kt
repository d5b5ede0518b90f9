package app.mapper

import app.dto.TeamsCompareResponse
import app.model.TeamsCompareEntity
import di.ComposableLambdas

class TeamsPageMapper(
    private val competitionMapper: CompetitionMapper2,
    private val statsMetaGroupsMapper: SectionMapper,
    private val teamEntityMapper: TeamEntityMapper
) : ComposableLambdas() {
    /**
     * A null response is not rejected here. Each of the three lists receives a null source. Teams
     * go through TeamEntityMapper.map and become Summary values.
     */
    override fun map(input: Any?): Any? {
        val dto = input as TeamsCompareResponse?
        return TeamsCompareEntity(
            competitionMapper.mapList(dto?.competitions),
            statsMetaGroupsMapper.mapList(dto?.statsMetaGroups),
            teamEntityMapper.mapList(dto?.teams)
        )
    }
}

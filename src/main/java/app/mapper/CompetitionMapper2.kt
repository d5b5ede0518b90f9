/*
 * Converts a nullable CompetitionDto into a Competition, passing theme images to themeMapper and
 * teams to teamMapper.
 */
package app.mapper

import app.dto.CompetitionDto
import app.model.Competition

class CompetitionMapper2(
    private val themeMapper: ImageMapper2,
    private val teamMapper: TeamEntityMapper
) : Mapper<CompetitionDto?, Competition>() {

    override fun map(from: CompetitionDto?): Competition = mapCompetition(from)

    fun mapCompetition(dto: CompetitionDto?): Competition {
        // Uses competitionId, else id; a null dto or both ids null throws, while other fields
        // default when absent.
        val id = dto?.competitionId
            ?: dto?.id
            ?: throw IllegalArgumentException("CompetitionDto missing competitionId")

        return Competition(
            id = id,
            name = dto?.name.orEmpty(),
            logos = themeMapper.toImageMap(dto?.theme),
            teams = teamMapper.mapList(dto?.teams),
            hasLadder = dto?.hasLadder ?: false
        )
    }

}

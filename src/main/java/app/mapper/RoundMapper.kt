/*
 * Converts a round response into a Round holding its matches and byes. A null response or a
 * missing roundId throws, the name defaults to empty and isCurrentWeek defaults to false. Matches
 * go through the match mapper one at a time, while bye teams are built inline with themes
 * converted by the team mapper's theme mapper.
 */
package app.mapper

import app.dto.RoundResponse
import app.model.ByeEntity
import app.model.Round
import javax.inject.Inject

class RoundMapper @Inject constructor(
    private val matchMapper: MatchMapper,
    private val teamMapper: TeamEntityMapper,
) : Mapper<RoundResponse?, Round>() {
    override fun map(from: RoundResponse?): Round {
        val dto = requireNotNull(from) { "RoundResponse missing roundId" }
        val id = requireNotNull(dto.roundId) { "RoundResponse missing roundId" }
        return Round(
            id = id,
            title = dto.name.orEmpty(),
            isCurrentWeek = dto.isCurrentRound ?: false,
            // Matches that fail to map are skipped
            matches = dto.matches?.filterNotNull()?.mapNotNull {
                try {
                    matchMapper.toMatch(it)
                } catch (e: Exception) {
                    // Only Exception subclasses are caught here, so one bad match does not stop
                    // the round, whereas a thrown Error still escapes from map.
                    null
                }
            } ?: emptyList(),
            byes = dto.byes?.map { team ->
                val teamId = requireNotNull(team?.teamId) { "TeamDto missing teamId" }
                // Bye entries are not null-filtered, so a null entry fails on the teamId check and
                // throws. A missing roundId becomes -1L.
                ByeEntity(
                    teamId,
                    team?.name.orEmpty(),
                    team?.nickName.orEmpty(),
                    with(teamMapper.themeMapper) { team?.theme.toTheme() },
                    team?.hasPlayers ?: false,
                    team?.notificationsEnabled ?: false,
                    team?.roundId ?: -1L,
                    team?.roundTitle.orEmpty()
                )
            } ?: emptyList()
        )
    }
}

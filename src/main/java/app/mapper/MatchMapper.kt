/*
 * Turns a MatchDto into a RecentMatch, rejecting input that has no numeric match id and defaulting
 * everything else. Team summaries come from the static TeamEntityMapper.toTeamSummary, and
 * startTime is kept both as dateMapper's parsed value and as the raw string.
 */
package app.mapper

import app.dto.MatchDto
import app.model.MatchPhase
import app.model.MatchStatus
import app.model.RecentMatch

class MatchMapper(
    val teamMapper: TeamEntityMapper,
    val dateMapper: DateMapper,
    val urlMapper: UrlResolver,
) : Mapper<MatchDto?, RecentMatch>() {

    override fun map(dto: MatchDto?) = toMatch(dto)

    fun toMatch(dto: MatchDto?): RecentMatch {
        dto ?: throw IllegalArgumentException("MatchDto missing matchId")
        // matchId arrives as text: "123" becomes 123L, while null or "12a" throws with the same
        // message as a null dto.
        val matchId = dto.matchId?.toLongOrNull()
            ?: throw IllegalArgumentException("MatchDto missing matchId")

        return RecentMatch(
            id = matchId,
            roundTitle = dto.roundTitle ?: dto.roundName ?: "",
            matchState = MatchStatus.fromValue(dto.matchState),
            matchMode = MatchPhase.from(dto.matchMode),
            url = urlMapper.resolveUrl(dto.url),
            startTime = dateMapper.parseDate(dto.startTime),
            startTimeString = dto.startTime,
            homeTeam = TeamEntityMapper.toTeamSummary(dto.homeTeam),
            awayTeam = TeamEntityMapper.toTeamSummary(dto.awayTeam),
            roundNumber = dto.roundNumber ?: -1L,
            seasonId = dto.seasonId ?: -1L,
        )
    }
}

package app.mapper

import app.dto.MatchDto
import app.model.MatchPhase
import app.model.MatchStatus
import app.model.RecentMatch
import di.ComposableLambdas

class MatchMapper(
    val teamMapper: TeamEntityMapper,
    val coachMapper: DateMapper,
    val urlMapper: UrlMapper,
) : ComposableLambdas<MatchDto?, RecentMatch>() {

    override fun map(dto: MatchDto?) = toMatch(dto)

    fun toMatch(dto: MatchDto?): RecentMatch {
        // A null dto fails with the same message as a missing id.
        dto ?: throw IllegalArgumentException("MatchDto missing matchId")
        // matchId arrives as text: "123" becomes 123L, while null or non-numeric text like "12a"
        // throws.
        val matchId = dto.matchId?.toLongOrNull()
            ?: throw IllegalArgumentException("MatchDto missing matchId")

        return RecentMatch(
            matchId = matchId,
            roundTitle = dto.roundTitle ?: dto.roundName ?: "",
            timing = MatchStatus.fromValue(dto.matchState),
            phase = MatchPhase.fromValue(dto.matchMode),
            url = urlMapper.resolveUrl(dto.url),
            startTime = coachMapper.parseDate(dto.startTime),
            startTimeRaw = dto.startTime,
            homeTeam = teamMapper.toTeamSummary(dto.homeTeam),
            awayTeam = teamMapper.toTeamSummary(dto.awayTeam),
            roundNumber = dto.roundNumber ?: -1L,
            seasonId = dto.seasonId ?: -1L,
        )
    }
}

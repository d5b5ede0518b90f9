/*
 * Converts a ladder response into a LadderEntity with one LadderTeam per team entry. The response,
 * its competition id, a season id and a round id are mandatory and throw when absent, while
 * per-team statistics default to -1, empty or false. Team logos and the opponent's theme both use
 * the team mapper's theme mapper.
 */
package app.mapper

import app.dto.LadderResponse
import app.model.LadderEntity
import app.model.LadderTeam
import app.model.Summary
import app.model.NextFixture
import javax.inject.Inject

class LadderMapper @Inject constructor(
    private val teamMapper: TeamEntityMapper,
) : Mapper<LadderResponse?, LadderEntity>() {
    override fun map(from: LadderResponse?): LadderEntity {
        return from.mapLadder()
    }

    fun LadderResponse?.mapLadder(): LadderEntity {
        val r = requireNotNull(this) { "LadderResponse missing selectedCompetitionId" }
        val id = requireNotNull(r.selectedCompetitionId) { "LadderResponse missing selectedCompetitionId" }
        // Season and round ids prefer the plain field and fall back to the selected one; seasonId
        // null with selectedSeasonId 7 gives 7.
        val seasonId = requireNotNull(r.seasonId ?: r.selectedSeasonId) { "LadderResponse missing selectedSeasonId" }
        val roundId = requireNotNull(r.roundId ?: r.selectedRoundId) { "LadderResponse missing selectedRoundId" }
        // A null positions list gives no teams and null entries are skipped, but an entry without
        // teamId throws. Inside this lambda, id is that team id and shadows the competition id
        // used later.
        val positions = r.positions.run {
            (this ?: emptyList()).filterNotNull().asSequence().map { team ->
                val id = requireNotNull(team.teamId) { "TeamDto missing teamId" }
                LadderTeam(
                    id = id,
                    name = team.name.orEmpty(),
                    nickName = team.nickName.orEmpty(),
                    logos = with (teamMapper.themeMapper) { team.theme.toTheme() },
                    hasPlayers = team.hasPlayers ?: false,
                    notificationsEnabled = team.notificationsEnabled ?: false,
                    played = team.played ?: -1,
                    wins = team.wins ?: -1,
                    lost = team.lost ?: -1,
                    byes = team.byes ?: -1,
                    drawn = team.drawn ?: -1,
                    pointsDifference = team.pointsDifference ?: -1,
                    points = team.points ?: -1,
                    bonusPoints = team.bonusPoints ?: -1,
                    position = team.position ?: -1,
                    movement = team.movement.orEmpty(),
                    isSelected = team.isSelected ?: false,
                    lastFive = team.lastFive.orEmpty(),
                    odds = team.odds.orEmpty(),
                    fullName = team.fullName.orEmpty(),
                    pointsFor = team.pointsFor ?: -1,
                    pointsAgainst = team.pointsAgainst ?: -1,
                    homeRecord = team.homeRecord.orEmpty(),
                    awayRecord = team.awayRecord.orEmpty(),
                    form = team.form.orEmpty(),
                    streak = team.streak.orEmpty(),
                    averageWinningMargin = team.averageWinningMargin ?: -1f,
                    averageLosingMargin = team.averageLosingMargin ?: -1f,
                    goldenPoint = team.goldenPoint ?: -1,
                    closeGames = team.closeGames ?: -1,
                    dayRecord = team.dayRecord.orEmpty(),
                    nightRecord = team.nightRecord.orEmpty(),
                    playersUsed = team.playersUsed ?: -1,
                    isPlayingLiveMatch = team.isPlayingLiveMatch ?: false,
                    nextFixture = team.nextFixture.run {
                        // Inside this run, this is the next-fixture DTO and may be null; a null
                        // fixture gives a non-bye with no match id and no opponent.
                        val isBye = this?.isBye ?: false
                        // A match id of "1234" gives 1234L and an opponent, while "abc" gives null
                        // for both.
                        val matchId = this?.matchId?.toLongOrNull()
                        // The opponent summary is only built when the match id parses as a number
                        val opponent = this?.matchId?.toLongOrNull()?.let {
                            // Once the match id parses, a missing opponent teamId throws for the
                            // whole ladder.
                            val teamId = requireNotNull(this?.teamId) { "TeamDto missing teamId" }
                            val name = this?.teamNickName.orEmpty()
                            // this@run names the fixture DTO because the plain this inside with is
                            // the theme mapper. The nickname fills both name slots of the Summary.
                            val theme = with(teamMapper.themeMapper) { this@run?.theme.toTheme() }
                            Summary(teamId, name, name, theme, false, false)
                        }
                        NextFixture(isBye, matchId, opponent)
                    }
                )
            }.toList()
        }
        // hasBonusPoints wins over showBonusPoints, and false is used only when both are null.
        return LadderEntity(
            competitionId = id,
            seasonId = seasonId,
            roundId = roundId,
            positions = positions,
            finalistTeams = r.finalistTeams ?: -1,
            showBonusPoints = r.hasBonusPoints ?: r.showBonusPoints ?: false,
            showOdds = r.showOdds ?: false,
            showPredictor = r.showPredictor ?: false,
            showLiveToggle = r.showLiveToggle ?: false
        )
    }

}

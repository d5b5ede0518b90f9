/*
 * Converts team DTOs into team models of differing detail: map gives a Summary, the companion
 * gives a minimal Recent, toTeamEntity gives a full Match2 and toTeamStanding gives a Score. Every
 * variant requires teamId and throws IllegalArgumentException without it. Logos always come from
 * the shared theme mapper's toImageMap.
 */
package app.mapper

import app.dto.TeamDto
import app.model.Discipline
import app.model.Match2
import app.model.Recent
import app.model.RecentFormEntity
import app.model.Score
import app.model.Summary

class TeamEntityMapper(
    val themeMapper: ImageMapper2,
    private val playerMapper: PlayerProfileMapper,
    private val profileMapper: ProfileMapper,
    private val scoringMapper: ConfigMapper,
    private val disciplineMapper: ListPairMapper,
    private val recentFormMapper: DetailMapper
) : Mapper<TeamDto?, Summary>() {
    /**
     * The input must be a TeamDto or null. Another type throws ClassCastException.
     */
    override fun map(dto: TeamDto?): Summary {
        // A null DTO fails here as well, because the safe call yields null.
        val id = dto?.teamId ?: throw IllegalArgumentException("TeamDto missing teamId")
        return Summary(
            id,
            dto.name ?: "",
            dto.nickName ?: "",
            themeMapper.toImageMap(dto.theme),
            dto.notificationsEnabled ?: false,
            dto.hasPlayers ?: false
        )
    }

    companion object {
        /**
         * Score defaults to 0 here but to -1 in toTeamEntity and toTeamStanding, so a team without
         * a score shows 0 only in this form.
         */
        fun toTeamSummary(dto: TeamDto?): Recent {
            val id = dto?.teamId ?: throw IllegalArgumentException("TeamDto missing teamId")
            return Recent(
                id = id,
                nickName = dto.nickName ?: "",
                score = dto.score ?: 0
            )
        }
    }

    /**
     * Players, coaches, scoring, discipline and recent form each go through their own mapper, and
     * in and out players are reduced to names by ProfileMapper.toLinkList.
     */
    fun toTeamEntity(dto: TeamDto?): Match2 {
        val id = dto?.teamId ?: throw IllegalArgumentException("TeamDto missing teamId")
        // Defaults differ by field: score and captainId use -1, teamPosition uses the string "0"
        // and odds uses an empty string. A null discipline passes null to both toNonEmptyList
        // calls, and the recent form list is cast to List<RecentFormEntity>.
        return Match2(
            id = id,
            name = dto.name ?: "",
            nickName = dto.nickName ?: "",
            logos = themeMapper.toImageMap(dto.theme),
            score = dto.score ?: -1,
            captainId = dto.captainPlayerId ?: -1L,
            players = playerMapper.mapList(dto.players),
            coaches = profileMapper.mapList(dto.coaches),
            scoring = scoringMapper.toGroupedRecord(dto.scoring),
            discipline = Discipline(
                sendOff = disciplineMapper.toNonEmptyList(dto.discipline?.sendOff),
                sinBin = disciplineMapper.toNonEmptyList(dto.discipline?.sinBin)
            ),
            inPlayers = ProfileMapper.toLinkList(dto.inPlayers),
            outPlayers = ProfileMapper.toLinkList(dto.outPlayers),
            odds = dto.odds ?: "",
            teamPosition = dto.teamPosition ?: "0",
            recentForm = recentFormMapper.mapList(dto.recentForm) as List<RecentFormEntity>
        )
    }

    /**
     * The standing form carries position, defaulting to -1, and odds, but no player or coach
     * lists.
     */
    fun toTeamStanding(dto: TeamDto?): Score {
        val id = dto?.teamId ?: throw IllegalArgumentException("TeamDto missing teamId")
        return Score(
            id = id,
            name = dto.name ?: "",
            nickName = dto.nickName ?: "",
            logos = themeMapper.toImageMap(dto.theme),
            notificationsEnabled = dto.notificationsEnabled ?: false,
            hasPlayers = dto.hasPlayers ?: false,
            score = dto.score ?: -1,
            position = dto.position ?: -1,
            odds = dto.odds ?: ""
        )
    }
}

/*
 * Formats one ladder team's figure for a given stat type as text. Numeric fields go through string
 * templates, and text fields are returned as they are.
 */
package app.stats.display

import app.model.LadderTeam

abstract class StatDisplay {
    companion object {
        /**
         * Lists four stat types. formatStat does not consult this set.
         */
        val SUPPORTED_STATS = setOf(
            StatType.P, StatType.PTS,
            StatType.NEXT, StatType.BP
        )

        /**
         * The when is a value with no else branch, so it has to cover every StatType, and any new
         * type needs a branch here. A points value of 24, for example, gives "24".
         */
        fun formatStat(team: LadderTeam, stat: StatType, absolute: Boolean): String = when (stat) {
            StatType.P -> "${team.played}"
            StatType.PTS -> "${team.points}"
            StatType.W -> "${team.wins}"
            StatType.D -> "${team.drawn}"
            StatType.L -> "${team.lost}"
            StatType.BYE -> "${team.byes}"
            StatType.F -> "${team.pointsFor}"
            StatType.A -> "${team.pointsAgainst}"
            StatType.DIFF -> "${team.pointsDifference}"
            StatType.USED -> "${team.playersUsed}"
            StatType.HOME -> team.homeRecord
            StatType.AWAY -> team.awayRecord
            StatType.STK -> team.streak
            StatType.LAST -> team.form
            StatType.LAV -> "${team.averageLosingMargin}"
            StatType.WAV -> "${team.averageWinningMargin}"
            StatType.GPTS -> "${team.goldenPoint}"
            StatType.HCG -> "${team.closeGames}"
            StatType.BP -> "${team.bonusPoints}"
            StatType.DAY -> team.dayRecord
            StatType.NIGHT -> team.nightRecord
            // absolute affects only this branch. When there is no opponent, the result is an empty
            // string.
            StatType.NEXT -> team.nextFixture.opponent?.buildUrl(absolute) ?: ""
            StatType.ODDS -> team.odds
            StatType.POS -> "${team.position}"
            StatType.MOV -> team.movement
            StatType.Nickname -> team.nickName
        }
    }
}

package app.auth

import tg.c0_2
import x7.n_2

class PlayerStatsUrlBuilder(val competitionId: Long, val playerId: Long, val opponentId: Long, val variant: Int) : (c0_2, c0_2) -> Unit {
    fun buildUrl(url: c0_2, it: c0_2) {
        // Every path ends with competition, player and opponent ids in that order; any variant
        // except 0 or 1 uses the team career-stats path.
        when (variant) {
            0 -> n_2.u0(url, arrayOf("statistics", "competition", competitionId.toString(), "player", playerId.toString(), opponentId.toString()))
            1 -> n_2.u0(url, arrayOf("statistics", "competitions", "playerLeaderboardsCareerStats", competitionId.toString(), playerId.toString(), opponentId.toString()))
            else -> n_2.u0(url, arrayOf("statistics", "competitions", "teamLeaderboardsCareerStats", competitionId.toString(), playerId.toString(), opponentId.toString()))
        }
    }

   override operator fun invoke(p1: c0_2, p2: c0_2) {
        buildUrl(p1, p2)
    }
}

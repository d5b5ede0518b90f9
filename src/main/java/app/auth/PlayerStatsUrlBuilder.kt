package app.auth

import io.ktor.http.URLBuilder as c0_2
import io.ktor.http.appendPathSegments

class PlayerStatsUrlBuilder(val competitionId: Long, val playerId: Long, val opponentId: Long, val variant: Int) : (c0_2, c0_2) -> Unit {
    fun buildUrl(url: c0_2, it: c0_2) {
        // Every path ends with competition, player and opponent ids in that order; any variant
        // except 0 or 1 uses the team career-stats path.
        when (variant) {
            0 -> url.appendPathSegments(*arrayOf("statistics", "competition", competitionId.toString(), "player", playerId.toString(), opponentId.toString()))
            1 -> url.appendPathSegments(*arrayOf("statistics", "competitions", "playerLeaderboardsCareerStats", competitionId.toString(), playerId.toString(), opponentId.toString()))
            else -> url.appendPathSegments(*arrayOf("statistics", "competitions", "teamLeaderboardsCareerStats", competitionId.toString(), playerId.toString(), opponentId.toString()))
        }
    }

   override operator fun invoke(p1: c0_2, p2: c0_2) {
        buildUrl(p1, p2)
    }
}

/*
 * Appends player statistics paths that end in the competition, player and opponent ids in that
 * order: variant 0 uses the per-competition player path, 1 uses player career leaderboards, and
 * any other value uses team career leaderboards.
 */
package app.auth

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class PlayerStatsUrlBuilder(val competitionId: Long, val playerId: Long, val opponentId: Long, val variant: Int) : (URLBuilder, URLBuilder) -> Unit {
    fun buildUrl(url: URLBuilder, it: URLBuilder) {
        when (variant) {
            // For ids 1, 2 and 3, this appends statistics/competition/1/player/2/3.
            0 -> url.appendPathSegments(*arrayOf("statistics", "competition", competitionId.toString(), "player", playerId.toString(), opponentId.toString()))
            1 -> url.appendPathSegments(*arrayOf("statistics", "competitions", "playerLeaderboardsCareerStats", competitionId.toString(), playerId.toString(), opponentId.toString()))
            else -> url.appendPathSegments(*arrayOf("statistics", "competitions", "teamLeaderboardsCareerStats", competitionId.toString(), playerId.toString(), opponentId.toString()))
        }
    }

   override operator fun invoke(p1: URLBuilder, p2: URLBuilder) {
        buildUrl(p1, p2)
    }
}

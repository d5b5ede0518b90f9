/*
 * Builds leaderboard paths under statistics/competitions, using playerLeaderboards for variant 0
 * and teamLeaderboards for any other variant, then appends whichever optional ids apply.
 */
package app.auth

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class LeaderboardUrlBuilder(val competitionId: Long?, val seasonId: Long?, val variant: Int) : (URLBuilder, URLBuilder) -> Unit {
    fun buildUrl(url: URLBuilder, it: URLBuilder) {
        when (variant) {
            0 -> {
                url.appendPathSegments(*arrayOf("statistics", "competitions", "playerLeaderboards"))
                // When both ids are set, for example competition 5 and season 9, this appends 5/9.
                // A season without a competition is ignored, and when the competition is null no
                // id is appended.
                if (competitionId != null && seasonId != null) url.appendPathSegments(*arrayOf(competitionId.toString(), seasonId.toString())
                )
                else if (competitionId != null) url.appendPathSegments(*arrayOf(competitionId.toString()))
            }
            else -> {
                url.appendPathSegments(*arrayOf("statistics", "competitions", "teamLeaderboards"))
                if (competitionId != null && seasonId != null) url.appendPathSegments(*arrayOf(competitionId.toString(), seasonId.toString())
                )
                else if (competitionId != null) url.appendPathSegments(*arrayOf(competitionId.toString()))
            }
        }
    }

   override operator fun invoke(p1: URLBuilder, p2: URLBuilder) {
        buildUrl(p1, p2)
    }
}

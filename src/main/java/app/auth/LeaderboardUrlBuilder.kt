package app.auth

import io.ktor.http.URLBuilder as c0_2
import io.ktor.http.appendPathSegments

class LeaderboardUrlBuilder(val competitionId: Long?, val seasonId: Long?, val variant: Int) : (c0_2, c0_2) -> Unit {
    fun buildUrl(url: c0_2, it: c0_2) {
        // Only variant 0 selects player leaderboards; any other value selects team leaderboards.
        when (variant) {
            0 -> {
                url.appendPathSegments(*arrayOf("statistics", "competitions", "playerLeaderboards"))
                // seasonId is appended only together with competitionId. With competitionId 5 and
                // seasonId null, only "5" is added; with competitionId null, nothing is added.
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

   override operator fun invoke(p1: c0_2, p2: c0_2) {
        buildUrl(p1, p2)
    }
}

/*
 * Builds the path and name for a team stat detail screen. The prefix is "/stats/teams/" or
 * "stats:teams:" plus competition and season, followed by subType and then stat.
 */
package app.analytics.events

data class StatsTeamsDetails(
    val competition: String,
    val season: String,
    val subType: String,
    val stat: String,
) : TrackedScreen(
    "${teamsPath(competition, season)}$subType/$stat",
    "${teamsName(competition, season)}$subType:$stat",
    "Stats"
) {


    private companion object {
        fun teamsPath(
            competition: String,
            season: String
        ) = StringBuilder("/stats/teams/").apply {
            append(competition)
            append(" ")
            append(season)
            append("/")
        }

        fun teamsName(
            competition: String,
            season: String
        ) = StringBuilder("stats:teams:").apply {
            // With "C", "S", subType "g" and stat "t", the screen name is "stats:teams:C S:g:t"
            // and the path is "/stats/teams/C S/g/t".
            append(competition)
            append(" ")
            append(season)
            append(":")
        }
    }

}

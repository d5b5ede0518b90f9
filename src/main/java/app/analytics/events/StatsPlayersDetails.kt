/*
 * Builds the path and name for a player stat detail screen. The companion helpers supply a
 * competition-and-season prefix, and subType and stat are appended to it.
 */
package app.analytics.events

data class StatsPlayersDetails(
    val competition: String,
    val season: String,
    val subType: String,
    val stat: String,
) : TrackedScreen(
        "${playersPath(competition, season)}$subType/$stat",
        "${playersName(competition, season)}$subType:$stat",
        "Stats"
    ) {

    private companion object {
        fun playersPath(
            competition: String,
            season: String
        ) = StringBuilder("/stats/players/").apply {
            append(competition)
            // A single space joins competition and season into one segment, so "C" and "S" give
            // "/stats/players/C S/".
            append(" ")
            append(season)
            append("/")
        }

        fun playersName(
            competition: String,
            season: String
        ) = StringBuilder("stats:players:").apply {
            // With "C", "S", subType "g" and stat "t", the screen name is "stats:players:C S:g:t".
            append(competition)
            append(" ")
            append(season)
            append(":")
        }
    }

}

/*
 * Builds the path and name for a team stats screen from a competition-and-season prefix followed
 * by subType, without a stat level.
 */
package app.analytics.events

data class StatsTeams(
    val competition: String,
    val season: String,
    val subType: String
) : TrackedScreen(
    "${playersPath(competition, season)}$subType",
    "${teamsName(competition, season)}$subType",
    "Stats"
) {


    private companion object {
        /**
         * Despite its name, this helper builds the "/stats/teams/" prefix, so "C", "S" and "g"
         * give the path "/stats/teams/C S/g".
         */
        fun playersPath(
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
            // Name counterpart of the path, so "C", "S" and "g" give "stats:teams:C S:g".
            append(competition)
            append(" ")
            append(season)
            append(":")
        }
    }
}

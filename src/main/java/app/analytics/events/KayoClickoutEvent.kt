/*
 * Builds a kayo_clickout tracking event whose label joins the section, competition, round and both
 * teams, with no third argument.
 */
package app.analytics.events

data class KayoClickoutEvent(
    val context: String,
    val competitionName: String,
    val roundName: String,
    val homeTeam: String,
    val awayTeam: String,
) : TrackingEvent("kayo_clickout", buildString {
        /**
         * For example, section Fixtures, competition Comp, round R1 and teams A and B give
         * Kayo:Fixtures:Comp:R1:A vs B.
         */
        append("Kayo:").append(context).append(":").append(competitionName).append(":")
        append(roundName).append(":").append(homeTeam).append(" vs ").append(awayTeam)
    }, null) {
    override fun toString(): String =
        "Kayo(section=$context, competitionName=$competitionName, roundName=$roundName, " +
            "homeTeam=$homeTeam, awayTeam=$awayTeam)"
}

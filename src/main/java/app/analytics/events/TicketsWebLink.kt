/*
 * Logs a ticket link click-out. ticketsName builds the label up to the home team, and the
 * constructor appends awayTeam, giving "Tickets:ctx:Comp:R1:H vs A".
 */
package app.analytics.events

data class TicketsWebLink(
    val context: String,
    val competitionName: String,
    val roundName: String,
    val homeTeam: String,
    val awayTeam: String
) : TrackingEvent(
    "link_clickout", ticketsName(
        context, competitionName, roundName, homeTeam
    ) + awayTeam
) {
    /**
     * Replaces the data class default, printing the label Tickets and calling context "section".
     */
    override fun toString() =
        "Tickets(section=$context, competitionName=$competitionName, roundName=$roundName, homeTeam=$homeTeam, awayTeam=$awayTeam)"

    private companion object {
        fun ticketsName(
            section: String,
            competitionName: String,
            roundName: String,
            homeTeam: String
        ) = StringBuilder("Tickets:").apply {
            append(section)
            append(":")
            append(competitionName)
            append(":")
            append(roundName)
            append(":")
            append(homeTeam)
            // The trailing " vs " lets the constructor append awayTeam directly after the returned
            // string.
            append(" vs ")
        }.toString()
    }

}

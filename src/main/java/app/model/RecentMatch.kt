package app.model

import time.Coach

/**
 * A lighter feed entry than DetailedMatch, with Recent teams and no venue, officials or stats.
 */
data class RecentMatch(
    val id: Long,
    val roundTitle: String,
    val matchState: MatchStatus,
    override val matchMode: MatchPhase,
    val url: String,
    val startTime: Coach,
    val startTimeString: String?,
    override val homeTeam: Recent,
    override val awayTeam: Recent,
    val roundNumber: Long,
    val seasonId: Long
): FeedEntry() {
    /**
     * Printed with the label "Recent".
     */
    override fun toString(): String =
        "Recent(id=$id, roundTitle=$roundTitle, matchState=$matchState, matchMode=$matchMode, url=$url" +
            ", startTime=$startTime, startTimeString=$startTimeString, homeTeam=$homeTeam, awayTeam=$awayTeam" +
            ", roundNumber=$roundNumber, seasonId=$seasonId)"
}

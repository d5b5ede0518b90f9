/*
 * Holds a short record of one match, with its round, state, phase, start time and two Recent
 * teams, and serves it to the feed as a FeedEntry.
 */
package app.model

import kotlinx.datetime.LocalDateTime

data class RecentMatch(
    val id: Long,
    val roundTitle: String,
    val matchState: MatchStatus,
    val matchMode: MatchPhase,
    val url: String,
    val startTime: LocalDateTime,
    val startTimeString: String?,
    val homeTeam: Recent,
    val awayTeam: Recent,
    val roundNumber: Long,
    val seasonId: Long
): FeedEntry() {
    override fun getInfo(): MatchPhase? {
        return this.matchMode
    }

    /**
     * As in DetailedMatch, the away team is returned as primary and the home team as secondary.
     */
    override fun getPrimary(): CacheableRequest? {
        return this.awayTeam
    }

    override fun getSecondary(): CacheableRequest? {
        return this.homeTeam
    }

    override fun toString(): String =
        "Recent(id=$id, roundTitle=$roundTitle, matchState=$matchState, matchMode=$matchMode, url=$url" +
            ", startTime=$startTime, startTimeString=$startTimeString, homeTeam=$homeTeam, awayTeam=$awayTeam" +
            ", roundNumber=$roundNumber, seasonId=$seasonId)"
}

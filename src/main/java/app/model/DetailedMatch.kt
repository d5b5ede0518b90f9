/*
 * Carries the full record of one match, including teams, officials, position groups, stats and
 * timeline, and plugs into the feed as a FeedEntry. The FeedEntry accessors expose the match phase
 * as info, the away team as primary and the home team as secondary. getLineupPairs joins a
 * position group chosen by a LineupType name with each team's player list, and getReferees filters
 * the officials by their position.
 */
package app.model

import kotlinx.datetime.LocalDateTime

data class DetailedMatch(
    val id: Long,
    val roundTitle: String,
    val matchState: MatchStatus,
    val matchMode: MatchPhase,
    val url: String,
    val startTime: LocalDateTime,
    val startTimeString: String?,
    val homeTeam: Match2,
    val awayTeam: Match2,
    val venue: String,
    val venueCity: String,
    val updated: LocalDateTime,
    val updatedString: String?,
    val gameSeconds: Long,
    val broadcastChannels: List<Any>,
    val animateMatchClock: Boolean,
    val attendance: Int,
    val competition: Competition,
    val groundConditions: String,
    val hasExtraTime: Boolean,
    val hasOnFieldTracking: Boolean,
    val officials: List<Summary3>,
    val positions: List<GroupEntity>,
    val segmentCount: Int,
    val segmentDuration: Long,
    val showTeamPositions: Boolean,
    val showPlayerPositions: Boolean,
    val stats: MatchStatsEntity,
    val timeline: List<Any>,
    val videoProviders: List<Any>,
    val roundNumber: Long,
    val seasonId: Long,
    val siteUrl: String,
    val sponsor: SponsorEntity?
) : FeedEntry() {
    override fun getInfo(): MatchPhase? {
        return this.matchMode
    }

    /**
     * Primary is the away team, not the home team, and RecentMatch keeps the same order.
     */
    override fun getPrimary(): CacheableRequest? {
        return this.awayTeam
    }

    override fun getSecondary(): CacheableRequest? {
        return this.homeTeam
    }


    /** For each row of the position group named after [type], pairs the home player with the away player. */
    fun getLineupPairs(type: LineupType): ArrayList<Pair<PlayerSummary?, PlayerSummary?>> {
        val ls = mutableListOf<Pair<PlayerSummary?, PlayerSummary?>>()
        // Only the first group whose title equals the enum constant's name, ignoring case, is
        // used. With no such group, or with null items, the returned list is empty.
        positions.find { group ->
            group.title.equals(type.name, ignoreCase = true)
        }?.items?.let { items ->
            for (item in items.filterIsInstance<PositionEntity>()) {
                // If a player id has no match in that team's list, that side is null. The pair is
                // still added, so a row can be half empty or fully empty.
                val homePlayer = homeTeam.players.find { it.id == item.homePlayerId }
                val awayPlayer = awayTeam.players.find { it.id == item.awayPlayerId }
                ls += Pair(homePlayer, awayPlayer)
            }
        }
        return ArrayList(ls)
    }

    fun getReferees(): ArrayList<Summary3> {
        val ls = mutableListOf<Summary3>()
        officials.forEach {
            // The position is compared to REFEREE ignoring case, and officials with any other
            // position are dropped, with the rest kept in their original order.
            if (it.position.equals("REFEREE", ignoreCase = true)) {
                ls += it
            }
        }
        return ArrayList(ls)
    }

    override fun toString(): String =
        "Detailed(id=$id, roundTitle=$roundTitle, matchState=$matchState, matchMode=$matchMode, url=$url" +
            ", startTime=$startTime, startTimeString=$startTimeString, homeTeam=$homeTeam, awayTeam=$awayTeam" +
            ", venue=$venue, venueCity=$venueCity, updated=$updated, updatedString=$updatedString" +
            ", gameSeconds=$gameSeconds, broadcastChannels=$broadcastChannels, animateMatchClock=$animateMatchClock" +
            ", attendance=$attendance, competition=$competition, groundConditions=$groundConditions" +
            ", hasExtraTime=$hasExtraTime, hasOnFieldTracking=$hasOnFieldTracking, officials=$officials" +
            ", positions=$positions, segmentCount=$segmentCount, segmentDuration=$segmentDuration" +
            ", showTeamPositions=$showTeamPositions, showPlayerPositions=$showPlayerPositions, stats=$stats" +
            ", timeline=$timeline, videoProviders=$videoProviders, roundNumber=$roundNumber, seasonId=$seasonId" +
            ", siteUrl=$siteUrl, sponsor=$sponsor)"

}

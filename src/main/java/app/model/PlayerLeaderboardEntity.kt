/*
 * Groups a named leaderboard's leaders with an optional overall leader.
 */
package app.model

data class PlayerLeaderboardEntity(
    val name: String,
    val leaders: List<PlayerStats>,
    val overallLeader: PlayerStats?,
)

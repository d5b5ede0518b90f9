/*
 * Holds a leaderboard filter option: a label, its numeric value and logos.
 */
package app.model

data class LeaderboardFilterEntity(
    val name: String,
    val value: Long,
    val logos: Map<String, String>,
)

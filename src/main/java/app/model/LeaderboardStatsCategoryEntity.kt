/*
 * A titled leaderboard category that groups several stat-leader groups under one heading.
 */
package app.model

data class LeaderboardStatsCategoryEntity(val title: String, val groups: List<StatLeaderGroupEntity>)

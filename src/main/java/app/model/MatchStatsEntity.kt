/*
 * Bundles a match's top performers, stat groups, players and optional head-to-head history.
 */
package app.model

data class MatchStatsEntity(
    val topPerformers: List<Stat>,
    val groups: List<GroupEntity>,
    val players: MatchStatsPlayersEntity,
    val history: MatchStatsHistoryEntity?
)

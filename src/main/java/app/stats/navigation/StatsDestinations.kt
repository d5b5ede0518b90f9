package app.stats.navigation

import navigation.Destination

/** The stats tab's graph. */
object StatsGraphDestination : Destination() {
    override fun path() = "stats_root"
}

/** The stats leaderboards. */
object StatsMainDestination : Destination() {
    override fun path() = "stats_main"
}

/** A player stat's details; the ids go to the view model's saved state under these names. */
data class StatsDetailDestination(val competitionId: Long, val seasonId: Long, val statId: Long) : Destination() {
    override fun path() = "stats_player/{competitionId}/{seasonId}/{statId}"

    override fun arguments(): Map<*, *> = mapOf("competitionId" to competitionId, "seasonId" to seasonId, "statId" to statId)
}

/** A team stat's details, the teams compared; the ids go to the view model's saved state under these names. */
data class StatsCompareDestination(val competitionId: Long, val seasonId: Long, val statId: Long) : Destination() {
    override fun path() = "stats_team/{competitionId}/{seasonId}/{statId}"

    override fun arguments(): Map<*, *> = mapOf("competitionId" to competitionId, "seasonId" to seasonId, "statId" to statId)
}

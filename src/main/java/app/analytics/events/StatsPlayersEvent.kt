/*
 * Records a player stats view. The competition and season share one segment, joined by a space, as
 * in Comp S1.
 */
package app.analytics.events

data class StatsPlayersEvent(
    val competition: String,
    val season: String,
    val subType: String,
) : TrackedScreen("/stats/players/$competition $season/$subType", "stats:players:$competition $season:$subType", "Stats") {
    override fun toString(): String =
        "StatsPlayers(competition=$competition, season=$season, subType=$subType)"
}

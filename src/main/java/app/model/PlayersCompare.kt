/*
 * Groups the data for comparing players: competitions, meta entries, positions keyed by string,
 * teams and trending players, all untyped.
 */
package app.model

data class PlayersCompare(
    val competitions: List<Any>,
    val meta: List<Any>,
    val positions: Map<String, Any>,
    val teams: List<Any>,
    val trendingPlayers: List<Any>
) {
    override fun toString(): String =
        "PlayersCompareEntity(competitions=$competitions, meta=$meta, positions=$positions, teams=$teams" +
            ", trendingPlayers=$trendingPlayers)"
}

/*
 * Records a player pick in the match-ups selector, with only the colon path set.
 */
package app.analytics.events

data class StatsMatchUpsSelectPlayerEvent(
    val player: String,
) : TrackedScreen(null, "match ups:player selector:selected $player", null) {
    override fun toString(): String = "StatsMatchUpsSelectPlayerSelectPlayer(player=$player)"
}

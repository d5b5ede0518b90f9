/*
 * Live phase: the status label and the game-clock seconds, which are null when no clock is shown.
 */
package app.match.card


data class Live(
  val state: String,
  val time: Long?,
) : MatchPhase()

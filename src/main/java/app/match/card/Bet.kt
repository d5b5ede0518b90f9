/*
 * Holds the formatted home and away prices and the callback for a bet tap.
 */
package app.match.card

data class Bet(
  val home: String,
  val away: String,
  val onBetClick: () -> Unit,
)

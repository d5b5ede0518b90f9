package app.match.card

import app.ui3.MatchPhase

/**
 * Formatted kick-off time and days-to-go text.
 */
data class Pre(
  val time: String,
  val day: String,
) : MatchPhase()

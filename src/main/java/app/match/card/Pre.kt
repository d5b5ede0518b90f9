/*
 * Pre-match phase: the formatted kick-off time and the days-to-go text.
 */
package app.match.card


data class Pre(
  val time: String,
  val day: String,
) : MatchPhase()

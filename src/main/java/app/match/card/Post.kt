/*
 * Finished phase, holding only the status text shown after the game.
 */
package app.match.card


data class Post(
  val state: String,
) : MatchPhase()

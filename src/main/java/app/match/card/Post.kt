package app.match.card

import app.ui3.MatchPhase

/**
 * Upper-cased status label for a finished match.
 */
data class Post(
  val state: String,
) : MatchPhase()

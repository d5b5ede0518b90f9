package app.model

/**
 * A ladder team's next fixture: whether it is a bye, the match id, and the opponent when the
 * match id is known.
 */
data class NextFixture(val isBye: Boolean, val matchId: Long?, val opponent: Summary?)

package model

/** The ladder's round: its id, and whether it has matches being played (the live ladder then applies). */
data class LadderRound(val id: Long, val hasLiveMatches: Boolean)

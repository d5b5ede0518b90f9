package app.model

/**
 * A season of a competition: its rounds, as the draw shows them.
 */
data class SeasonEntity(val id: Long, val rounds: List<Round>)

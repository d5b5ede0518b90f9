package app.model

/**
 * Rounds are untyped and nullable, so each needs a type check.
 */
data class SeasonEntity(val id: Long, val rounds: List<Any?>)

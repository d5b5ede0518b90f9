/*
 * A round that carries its list of matches.
 */
package app.model

data class CurrentRoundEntity(val id: Long, val name: String, val matches: List<CurrentMatchEntity>)

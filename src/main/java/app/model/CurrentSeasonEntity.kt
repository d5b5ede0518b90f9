/*
 * A season whose list field, named seasons, holds rounds rather than nested seasons.
 */
package app.model

data class CurrentSeasonEntity(val id: Long, val name: String, val seasons: List<CurrentRoundEntity>)

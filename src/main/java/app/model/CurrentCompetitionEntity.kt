/*
 * The top of a nested tree, holding a competition and its list of seasons.
 */
package app.model

data class CurrentCompetitionEntity(val id: Long, val name: String, val seasons: List<CurrentSeasonEntity>)

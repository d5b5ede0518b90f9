/*
 * Records a player search in the match-ups selector, putting the competition's name and the query
 * into both paths.
 */
package app.analytics.events

import app.model.Competition

data class StatsMatchUpsSelectPlayerSearchEvent(
    val comp: Competition,
    val query: String,
) : TrackedScreen("/stats/match ups/player selector/" + comp.name + "/search " + query, "match ups:player selector:${comp.name}:search - $query", "Stats") {
    override fun toString(): String = "StatsMatchUpsSelectPlayerSearch(comp=$comp, query=$query)"
}

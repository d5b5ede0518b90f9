package analytics

import app.analytics.events.TrackingEvent

/*
 * The stats screens' filter choice (competition, season, stat category, tab), under the name
 * that the players screen reports it by.
 */

data class StatsPlayersFilterEvent(val competitionId: Long, val seasonId: Long, val category: String, val tab: String) :
    TrackingEvent("filter_click", "Stats:Players:$competitionId $seasonId:$category:$tab", null)

/** Which sinks an event goes to: DEFAULT, all of the reporter's, with no params. */
enum class TrackingTarget {
    DEFAULT
}

/*
 * Records the match-ups player selector screen for a competition.
 */
package app.analytics.events

import app.model.Competition

data class StatsMatchUpsSelectPlayer( val comp: Competition) : TrackedScreen("/stats/match ups/player selector/${comp.name}", "match ups:player selector:${comp.name}", "Stats")

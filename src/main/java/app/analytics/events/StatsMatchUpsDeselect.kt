/*
 * Match-ups deselect event labelled by player, competition and the lowercased stats type label.
 */
package app.analytics.events

import app.model.StatsType

data class StatsMatchUpsDeselect(val player: String, val competition: String, val type: StatsType): TrackedScreen(null, "match ups:player:$player, $competition:${type.label.lowercase()}", null)

/*
 * Records the match-ups result screen for two players, each shown with their competition, together
 * with the stats type.
 */
package app.analytics.events

import app.model.StatsType
import java.util.Locale

/**
 * Locale.ROOT keeps the lowercased type the same on every device locale.
 */
data class StatsMatchUpsResult( val homePlayer:String, val homeComp:String, val awayPlayer:String, val awayComp:String, val type: StatsType) : TrackedScreen("/stats/match ups/player/$homePlayer, $homeComp - $awayPlayer, $awayComp", "match ups:player:$homePlayer, $homeComp - $awayPlayer, $awayComp:${type.value.lowercase(Locale.ROOT)}", "Stats")

/*
 * Records a team change in the match-ups player selector as an unnamed screen label.
 */
package app.analytics.events

import app.model.CacheableRequest
import app.model.Competition

/**
 * A null position or a null team shows as All.
 */
data class StatsMatchUpsSelectPlayerChangeTeam(
    val comp: Competition,
    val position: String?,
    val team: CacheableRequest?
) : TrackedScreen(null, "match ups:player selector:${comp.name} - ${position ?: "All"} - ${team?.path ?: "All"}", null)

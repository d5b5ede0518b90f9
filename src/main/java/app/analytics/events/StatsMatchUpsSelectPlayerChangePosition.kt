/*
 * Records a position change in the match-ups player selector as an unnamed screen label.
 */
package app.analytics.events

import app.model.CacheableRequest
import app.model.Competition

/**
 * A null position shows as All, but a null team puts the text null into the label.
 */
data class StatsMatchUpsSelectPlayerChangePosition(
    val comp: Competition,
    val position: String?,
    val team: CacheableRequest?
) : TrackedScreen(null, "match ups:player selector:${comp.name} - ${position ?: "All"} - ${team?.path}", null)

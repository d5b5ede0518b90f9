/*
 * Holds a CacheableRequest and a Long compId, and is both a MainContent and an ActionWithTeam.
 */
package app.peltavio

import app.model.CacheableRequest
import paging.ActionWithTeam

internal data class OnTeamProfile(
    val team: CacheableRequest,
    val compId: Long,
) : MainContent(), ActionWithTeam

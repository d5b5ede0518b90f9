/*
 * Teams screen state: the found competition, or null, and its offered teams.
 */
package app.screens

import app.model.CacheableRequest
import app.model.Competition
import paging.ScreenState

data class TeamsState(
    val competition: Competition?,
    val teams: List<CacheableRequest>,
) : ScreenState

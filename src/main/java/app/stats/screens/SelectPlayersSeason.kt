/*
 * Load action that picks a season by id, which may be null.
 */
package app.stats.screens

import paging.ActionWithTeam

data class SelectSeason(val id: Long?) : LoadAction(), ActionWithTeam

/*
 * Load action that picks a players-screen competition by id, which may be null.
 */
package app.stats.screens

import paging.ActionWithTeam

data class SelectPlayersCompetition(val id: Long?) : LoadAction(), ActionWithTeam

/*
 * Load action opening a player's profile from a stat leader entry, possibly null.
 */
package app.stats.screens

import app.model.StatLeaderEntity
import paging.ActionWithTeam

data class OnPlayerProfile(val player: StatLeaderEntity?): LoadAction(), ActionWithTeam

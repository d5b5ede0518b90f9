/*
 * Tab action that opens a player's profile from a stat leader entry.
 */
package app.stats.screens

import app.model.StatLeaderEntity
import paging.ActionWithTeam

data class OnPlayerProfile2(val player: StatLeaderEntity) : TabAction(), ActionWithTeam

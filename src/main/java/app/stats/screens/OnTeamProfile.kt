/*
 * A StatsCommand that is also an ActionWithTeam and carries one StatLeaderEntity; equality
 * compares that entity.
 */
package app.stats.screens

import app.model.StatLeaderEntity
import paging.ActionWithTeam

data class OnTeamProfile(val team: StatLeaderEntity) : StatsCommand(), ActionWithTeam

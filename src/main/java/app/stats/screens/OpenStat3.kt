/*
 * Filter-selection action that carries the stat leader group to open.
 */
package app.stats.screens

import app.model.StatLeaderGroupEntity
import paging.ActionWithTeam

data class OpenStat3(val stat: StatLeaderGroupEntity) : FilterSelectionAction(), ActionWithTeam

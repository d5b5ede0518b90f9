/*
 * Teams-screen season filter action; its toString prints it as SelectSeason.
 */
package app.stats.screens

import paging.ActionWithTeam

data class SelectTeamsSeason(val id: Long?) : FilterSelectionAction(), ActionWithTeam {
    override fun toString(): String = "SelectSeason(id=$id)"
}

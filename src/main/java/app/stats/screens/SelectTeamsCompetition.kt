/*
 * Teams-screen competition filter action; its toString prints it as SelectCompetition.
 */
package app.stats.screens

import paging.ActionWithTeam

data class SelectTeamsCompetition(val id: Long?) : FilterSelectionAction(), ActionWithTeam {
    override fun toString(): String = "SelectCompetition(id=$id)"
}

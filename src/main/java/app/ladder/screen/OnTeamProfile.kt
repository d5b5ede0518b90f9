/*
 * Ladder action that carries a LadderTeam and also implements ActionWithTeam.
 */
package app.ladder.screen

import app.model.LadderTeam
import paging.ActionWithTeam

data class OnTeamProfile(val team: LadderTeam) : LadderAction(), ActionWithTeam

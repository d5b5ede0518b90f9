/*
 * Filter-selection action for a team profile; toString reports the name OnTeamProfile.
 */
package app.stats.screens

import app.model.StatLeaderEntity
import paging.ActionWithTeam

data class OnTeamProfile2(
  val team: StatLeaderEntity?
): FilterSelectionAction(), ActionWithTeam {
  override fun toString() = "OnTeamProfile(team=$team)"
}

/*
 * Captures every argument of TeamFilterSheet in a plain object so that invoke() can redraw the
 * sheet later without parameters.
 */
package app.filter

import androidx.compose.material3.t4_2
import androidx.compose.runtime.Composable
import app.model.CacheableRequest
import app.model.Competition
import sheets.TeamFilterSheet

/** Redraws [TeamFilterSheet] with the captured arguments. */
class LadderSectionContent(
  val competition: Competition,
  val round: CacheableRequest?,
  val count: Int,
  val teams: Set<*>,
  val onCompetitionClick: () -> Unit,
  val onRoundClick: () -> Unit,
  val onTeamsClick: () -> Unit,
  val onTeamsChange: (Any?) -> Unit,
  val state: t4_2,
  val roundEnabled: Boolean,
  val teamsEnabled: Boolean,
) {

  @Composable
  operator fun invoke() {
    // Arguments are passed by position, with the two enabled flags last after state, matching the
    // order of the constructor properties; a change to the order in either place must be made in
    // both.
    TeamFilterSheet(
      competition,
      round,
      count,
      teams,
      onCompetitionClick,
      onRoundClick,
      onTeamsClick,
      onTeamsChange,
      state,
      roundEnabled,
      teamsEnabled
    )
  }
}

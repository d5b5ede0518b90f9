/*
 * Load action opening a stat leader group; toString reports the name OpenStat.
 */
package app.stats.screens

import app.model.StatLeaderGroupEntity
import paging.ActionWithTeam

data class OpenStat2(
  val stat: StatLeaderGroupEntity
): LoadAction(), ActionWithTeam {
  override fun toString() = "OpenStat(stat=$stat)"
}

/*
 * Player-list event asking to open search, with an optional player.
 */
package app.stats.screens

import app.wellelix.WelleLixDto

data class GoToSearch(val player: WelleLixDto?) : PlayerListEvent()

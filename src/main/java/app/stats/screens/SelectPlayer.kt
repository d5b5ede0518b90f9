/*
 * Stats action carrying the player summary the user selected.
 */
package app.stats.screens

import app.model.PlayerSummary

data class SelectPlayer(val player: PlayerSummary):StatsAction()

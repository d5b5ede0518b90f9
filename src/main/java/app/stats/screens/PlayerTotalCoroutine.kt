/*
 * Resets the players view model's player count flow to zero.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsPlayersViewModel

private suspend fun playerTotalCoroutine(model: StatsPlayersViewModel) {
  model.playerCountFlow.emit(0)
}

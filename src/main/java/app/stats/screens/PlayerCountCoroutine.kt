/*
 * Emits null to the loading signal, then resets the player count to zero.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsPlayersViewModel

private suspend fun playerCountCoroutine(model: StatsPlayersViewModel) {
  model.loadingSignal.emit(null)
  model.playerCountFlow.emit(0)
}

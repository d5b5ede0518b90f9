/*
 * Searches players for the match-ups screen through the repository's safeRequest, always forcing a
 * refresh. It then reduces either the returned player list or an ItemRenderLambda of kind 6 into
 * the view model.
 */
package app.stats.screens

import app.coroutine.calls.PlayerListLoader
import app.coroutine.calls.PlayerRepository
import app.model.PlayerSummary
import app.screens.ScreenStateReducer
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.loadMatchUpsCoroutine(model: MatchUpsPlayersViewModel, query: String) {
  val playerRepository = model.storeHolder.repository as PlayerRepository
  val result = playerRepository.safeRequest(PlayerListLoader(playerRepository,
    compId = model.competition.value.id,
    playerQuery = query,
    maxAge = model.cacheable.peekValue()?.maxAgeMillis,
    playerPosition = model.position.peekValue()?.first as String?,
    forceRefresh = true))
  when (result) {
    is Success -> {
      // Skips reducing if the scope was cancelled during the request, so a superseded search
      // leaves the state untouched.
      if (isActive) {
        model.reduce(ScreenStateReducer(model,
          result.data as List<PlayerSummary>))
      }
    }
    is Failure -> {
      if (isActive) {
        model.reduce(ItemRenderLambda(model, 6))
      }
    }
  }
}

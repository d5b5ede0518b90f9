/*
 * Fetches start data and, only on success, runs a game-day cache load through safeRequest for each
 * current match that has a story action.
 */
package app.splash

import app.coroutine.calls.GameDayCacheLoader
import app.model.StartEntity
import data.result.Success
import app.request.safeRequest
import com.pl.nrl.screens.SplashViewModel

suspend fun SplashViewModel.loadGameDays() {
	val result = remoteDataSource.fetch(false)
	// Any non-success result returns quietly, loading nothing.
	if (result !is Success<*>) return
	val matchIds = (result.data as StartEntity).currentMatches.filter { match -> match.storyAction != null }
				   .map { match -> match.id }
	for (matchId in matchIds) {
		val repository = sessionStore.repository
		safeRequest(
			GameDayCacheLoader(
				matchId,
				repository,
				false
			)::invoke
		)
	}
}

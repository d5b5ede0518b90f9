/*
 * Suspending loader for MatchUpsPlayersViewModel. It builds a PlayersRequest from the selected
 * competition's id and the refresh request's force flag, and returns whatever safeRequest produces
 * for it.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import app.coroutine.calls.PlayersRepository
import app.coroutine.calls.PlayersRequest
import app.model.Competition
import app.ui3.safeRequest
import paging.RefreshRequest

class PlayersLoadSuspendLambda(
    val model: MatchUpsPlayersViewModel
) : suspend (Any?, RefreshRequest, Competition, Pair<*, *>, Any?) -> Any? {
    override suspend fun invoke(
        result: Any?,
        request: RefreshRequest,
        competition: Competition,
        selection: Pair<*, *>,
        filter: Any?
    ): Any? {
        val useCase = model.useCase
        val competitionId = competition.id
        // A forced refresh request is passed through unchanged, so the repository decides whether
        // cached data may be reused.
        val forceRefresh = request.force
        // The cast throws ClassCastException if the use case holds any other repository type.
        val repository = useCase.repository as PlayersRepository
        return safeRequest(PlayersRequest(repository, competitionId, forceRefresh, null))
    }
}

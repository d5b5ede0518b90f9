/*
 * Flow builder body for the match-ups view model: it sends a PlayersRequest with the fixed
 * arguments 111L, false and null through safeRequest and emits that one result to the collector.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsMatchUpsViewModel
import app.coroutine.calls.PlayersRepository
import app.coroutine.calls.PlayersRequest
import app.ui3.safeRequest
import kotlinx.coroutines.flow.FlowCollector

class MatchUpsLoadSuspendLambda(
    val model: StatsMatchUpsViewModel
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val useCase = model.useCase
        // The use case's repository must be a PlayersRepository, or the cast throws
        // ClassCastException before any request is made.
        val repository = useCase.repository as PlayersRepository
        val players = safeRequest(PlayersRequest(repository, 111L, false, null))
        collector.emit(players)
    }
}

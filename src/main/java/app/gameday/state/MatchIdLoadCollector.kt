/*
 * Emits the match that the view model's repository loads for the saved "match_id" value.
 */
package app.gameday.state

import app.model.MatchCacheResponse
import com.pl.nrl.game_day.GameDayViewModel
import kotlinx.coroutines.flow.FlowCollector

class MatchIdLoadCollector(
    private val viewModel: GameDayViewModel
) {
    /**
     * Uses -1 when no match_id is saved, and emits exactly one response per call.
     */
    suspend fun collect(collector: FlowCollector<MatchCacheResponse>) {
        collector.emit(
            viewModel.repository.loadMatch(
                viewModel.savedStateHandle.get<Long>("match_id")
                    ?: -1L
            )
        )
    }
}

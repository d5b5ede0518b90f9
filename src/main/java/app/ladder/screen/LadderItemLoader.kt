/*
 * Fetches a round's player stats from the repository held by the view model's dispatcher.
 */
package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel
import app.entity.UserEntity
import app.coroutine.calls.LadderRepository

class LadderItemLoader(private val viewModel: LadderViewModel) {
    /**
     * Casts that repository to LadderRepository, so any other type throws ClassCastException at
     * call time.
     */
    suspend operator fun invoke(roundId: Long, rawPlayerId: UserEntity) = ((viewModel.ioDispatcher.repository as LadderRepository).fetchPlayerStats(roundId, null, null, true))
}

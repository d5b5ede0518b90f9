/*
 * Produces a ladder state that shows a stats error, with loading switched off.
 */
package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel
import data.result.StatsError

class LadderBannerReducer(private val viewModel: LadderViewModel, private val banner: StatsError) {
    fun LadderState.invoke(): LadderState {
        // Builds the copy from the view model's current state rather than from the receiver.
        return viewModel.currentState.copy(isLoading = false, error = banner)
    }
}

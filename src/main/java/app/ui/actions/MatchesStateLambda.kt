/*
 * Builds state updates and event forwarding for the matches view model. Cases 0 to 3 return a
 * copied MatchesUiState: 0 and 3 mark loading and clear the error, 1 refreshes hideScores from the
 * use case, and 2 stops loading with StatsError.Unknown. Any other case casts its argument to
 * MatchesEvent, passes it to dispatch and returns Unit.
 */
package app.ui.actions

import data.result.StatsError
import com.pl.nrl.matches.screens.MatchesViewModel

/**
 * Screen state reducers and event forwarding for [MatchesViewModel]; [caseId] selects the behaviour.
 */
class MatchesStateLambda(val viewModel: MatchesViewModel, val caseId: Int) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Each branch copies viewModel.currentState() rather than the state argument, so the result
     * reflects the view model at the moment of the call.
     */
    fun reduceState(state: MatchesUiState): MatchesUiState {
        return when (caseId) {
            0 -> {
                viewModel.currentState().copy(
                    isLoading = true,
                    error = null
                )
            }
            1 -> {
                viewModel.currentState().copy(
                    hideScores = viewModel.hideScoresUseCase.isEnabled()
                )
            }
            2 -> {
                viewModel.currentState().copy(
                    isLoading = false,
                    error = StatsError.Unknown
                )
            }
            else -> {
                viewModel.currentState().copy(
                    isLoading = true,
                    error = null
                )
            }
        }
    }

    override fun invoke(param: Any?): Any? {
        when (caseId) {
            0, 1, 2, 3 -> {
                return reduceState(param as MatchesUiState)
            }
            else -> {
                val event = param as MatchesEvent
                viewModel.dispatch(event)
                return Unit
            }
        }
    }
}

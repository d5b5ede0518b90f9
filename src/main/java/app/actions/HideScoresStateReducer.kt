/*
 * Builds the next hide-scores state from a control event, chosen by index: 0 applies a hide
 * toggle, and any other value applies a duration change.
 */
package app.actions

import com.pl.nrl.more.screens.HideScoresViewModel

class HideScoresStateReducer(
    val viewModel: HideScoresViewModel,
    val source: ControlEvent,
    val index: Int
) : (HideScoresState) -> HideScoresState {
    override fun invoke(state: HideScoresState): HideScoresState {
        return reduce(state)
    }

    // The next state is built from the view model's current state.
    fun reduce(state: HideScoresState): HideScoresState {
        return when (index) {
            0 -> {
                // The state argument is ignored; source must be an OnHideScoresToggle, or the cast
                // throws ClassCastException, and a toggle always resets duration to Forever.
                val currentState = viewModel.currentState as HideScoresState
                currentState.copy(
                    isHideScores = (source as OnHideScoresToggle).hide,
                    duration = HideScoresDuration.Forever
                )
            }
            else -> {
                val currentState = viewModel.currentState as HideScoresState
                // Only duration changes and isHideScores keeps its current value; source must be
                // an OnDurationChange here.
                currentState.copy(duration = (source as OnDurationChange).duration)
            }
        }
    }
}

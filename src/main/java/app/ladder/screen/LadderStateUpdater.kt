package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel

// These updates start from the view model's current state, not from the receiver.

internal fun LadderViewModel.loadingState(): LadderState.() -> LadderState = {
  currentState.copy(isLoading = true, error = null)
}

/**
 * Gives the same state as loading. Both show progress and clear any previous error.
 */
internal fun LadderViewModel.refreshingState(): LadderState.() -> LadderState = {
  currentState.copy(isLoading = true, error = null)
}

/**
 * The receiver is ignored. The state is copied from currentState at the time it is applied.
 */
internal fun LadderViewModel.loginPromptHiddenState(): LadderState.() -> LadderState = {
  currentState.copy(showLoginPrompt = false)
}

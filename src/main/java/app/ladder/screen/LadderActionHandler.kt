/*
 * Builds no-argument UI callbacks; each one, when invoked, dispatches one fixed action to the
 * receiving view model.
 */
package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel

internal fun LadderViewModel.retryAction(): () -> Unit = {
  dispatch(OnRetry)
}

internal fun LadderViewModel.loginPromptDismissedAction(): () -> Unit = {
  dispatch(OnLoginPromptDismissed)
}

internal fun LadderViewModel.liveToggleAction(): () -> Unit = {
  dispatch(OnLiveToggle)
}

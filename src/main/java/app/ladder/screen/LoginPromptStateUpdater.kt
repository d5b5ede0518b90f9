/*
 * Builds reducers from actions. Each copies the view model's currentState rather than its
 * receiver, setting either the prompt type or the stat filters and live toggle.
 */
package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel

internal fun LadderViewModel.loginPromptShownState(
  action: InitiateLoginPrompt,
): LadderState.() -> LadderState = {
  currentState.copy(showLoginPrompt = true, loginPromptType = action.promptType)
}

internal fun LadderViewModel.statFiltersState(
  action: OnStatFiltersChanged,
): LadderState.() -> LadderState = {
  currentState.copy(
    selectedStatFilters = action.statFilters,
    toggledLiveLadder = action.liveLadderToggled,
  )
}

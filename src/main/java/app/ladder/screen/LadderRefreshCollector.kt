package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel
import kotlinx.coroutines.flow.flow

/**
 * Emits the ladder refreshed through the view model's store.
 */
internal fun LadderViewModel.ladderRefreshFlow() = flow {
  // Emits exactly one result and then completes. The refresh runs only when the flow is collected.
  emit(mainDispatcher.refreshLadder(false))
}

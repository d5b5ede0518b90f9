package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel
import kotlinx.coroutines.flow.flow

/**
 * Emits the ladder loaded through the view model's store.
 */
internal fun LadderViewModel.ladderLoadFlow() = flow {
  // Emits exactly one result and then completes. The load runs only when the flow is collected.
  emit(mainDispatcher.loadLadder(false))
}

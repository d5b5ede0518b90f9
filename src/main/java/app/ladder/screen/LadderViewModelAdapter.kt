package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel

/**
 * Forwards a UI action to the view model.
 */
internal class LadderViewModelAdapter(
  private val viewModel: LadderViewModel,
) : (LadderAction) -> Unit {
  /**
   * Usable wherever a (LadderAction) -> Unit is expected. Every action is forwarded unchanged.
   */
  override fun invoke(action: LadderAction) {
    viewModel.dispatch(action)
  }
}

/*
 * Adapts HideScoresViewModel into a plain function that forwards each ControlEvent.
 */
package app.actions

import com.pl.nrl.more.screens.HideScoresViewModel

class HideScoresAdapter(
    private val viewModel: HideScoresViewModel
) : (ControlEvent) -> Unit {
    override fun invoke(event: ControlEvent) {
        viewModel.onEvent(event)
    }
}

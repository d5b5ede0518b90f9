/*
 * Kind 0 forwards a config response to the view model's dispatch; any other kind replaces a
 * LatestState with a fresh one.
 */
package app.heroes

import app.dto.ConfigResponseCompanion
import com.pl.nrl.latest.screens.LatestViewModel

class ViewModelStateUpdater(
    private val viewModel: LatestViewModel,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val config = p1 as ConfigResponseCompanion
                viewModel.dispatch(config)
                Unit
            }
            else -> {
                // The cast only checks the input's type, and its contents are then ignored.
                p1 as LatestState
                LatestState(null, true)
            }
        }
    }
}

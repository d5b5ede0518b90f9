/*
 * After a half-second pause, clears the loading flag both in the view model's screen state and
 * through setLoading.
 */
package app.actions

import com.pl.nrl.more.screens.MoreViewModel
import kotlinx.coroutines.delay

class DelayedStateReset(private val viewModel: MoreViewModel){
    suspend fun run() {
        delay(500) // Wait 500ms before clearing the flag
        viewModel.setScreenState(clearLoadingDelayed)
        viewModel.setLoading(false)
    }
}

/*
 * Reducer that ends loading and sets an unknown error on the screen state.
 */
package app.videoplayer.fullscreen

import data.result.StatsError

object ResetScreenStateLambda : (ScreenState) -> ScreenState {
    override fun invoke(state: ScreenState): ScreenState {
        return state.copy(isLoading = false, error = StatsError.Unknown)
    }
}

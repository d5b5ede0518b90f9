/*
 * Serves a LatestFeaturedViewModel as a one-argument callback. Mode 0 forwards a UiEvent to
 * model.dispatch and returns Unit. Mode 1 returns a copy of the model's current state. Other modes
 * return that state with isLoading true and error null.
 */
package app.heroes

import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import kotlin.jvm.internal.Lambda

// One lambda class shared by several call sites; mode selects the behaviour.
class FeaturedStateLambda(private val model: LatestFeaturedViewModel, private val mode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The result is built from model.currentState, not from the passed state. currentState must be
     * a LatestFeaturedState, or the cast throws.
     */
    private fun startLoading(state: LatestFeaturedState): LatestFeaturedState = (model.currentState as LatestFeaturedState).copy(isLoading = true, error = null)
    private fun keepState(state: LatestFeaturedState): LatestFeaturedState = (model.currentState as LatestFeaturedState).copy()
    private fun dispatchEvent(event: UiEvent) { model.dispatch(event) }

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> { val event = p1 as UiEvent; dispatchEvent(event); kotlin.Unit }
            1 -> { val state = p1 as LatestFeaturedState; keepState(state) }
            else -> { val state = p1 as LatestFeaturedState; startLoading(state) }
        }
    }
}

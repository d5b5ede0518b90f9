/*
 * Adapts LatestForYouViewModel to a one-argument callback. Mode 0 forwards a LatestIntent to
 * model.dispatch and returns Unit. Other modes return the current state copied with isLoading true
 * and error null.
 */
package app.heroes

import com.pl.nrl.latest.screens.LatestForYouViewModel
import kotlin.jvm.internal.Lambda

// One lambda class shared by several call sites; mode selects the behaviour.
class ForYouEventLambda(private val model: LatestForYouViewModel, private val mode: Int) : Lambda<Any?>(1), Function1<Any?,Any?> {
    private fun dispatchIntent(intent: LatestIntent) { model.dispatch(intent) }
    /**
     * The copy comes from model.currentState(), not from the argument, and a non-LatestForYouState
     * there throws.
     */
    private fun startLoading(state: LatestForYouState): LatestForYouState = (model.currentState() as LatestForYouState).copy(isLoading = true, error = null)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> { val intent = p1 as LatestIntent; dispatchIntent(intent); kotlin.Unit }
            else -> { val state = p1 as LatestForYouState; startLoading(state) }
        }
    }
}

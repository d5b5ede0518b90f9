/*
 * Callback chosen by variant. Variant 0 dispatches its argument as a FilterSelectionAction and
 * returns Unit. Any other variant returns a copy of the current state with only isLoading set to
 * true.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsTeamsViewModel
import kotlin.jvm.internal.Lambda

class TeamsScreenLambda(
    val model: StatsTeamsViewModel,
    val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                model.dispatch(p1 as FilterSelectionAction)
                Unit
            }

            // Screen state update: the current state marked as loading
            else -> model.currentState.copy(isLoading = true)
        }
    }
}

/*
 * Callback chosen by variant. Variant 0 dispatches its argument as a StatsCommand and returns
 * Unit. Any other variant returns a copy of the view model's current state made by
 * copyWithLoading, with isLoading true and error cleared.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel
import kotlin.jvm.internal.Lambda

class TeamDetailsScreenLambda(
    val model: StatsTeamDetailsViewModel,
    val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                model.dispatch(p1 as StatsCommand)
                Unit
            }

            // Screen state update: the current state marked as loading
            else -> StatsTeamDetailsState.copyWithLoading(model.currentState as StatsTeamDetailsState, true)
        }
    }
}

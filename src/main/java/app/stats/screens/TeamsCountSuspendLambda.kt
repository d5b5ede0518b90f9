/*
 * Suspending callback that emits 0 to the view model's selectedIndex each time it runs, whatever
 * id it is given.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsTeamsViewModel

class TeamsCountSuspendLambda(
    val model: StatsTeamsViewModel
) : suspend (Long) -> Unit {
    override suspend fun invoke(id: Long) {
        model.selectedIndex.emit(0)
    }
}

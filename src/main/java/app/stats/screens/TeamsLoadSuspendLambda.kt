package app.stats.screens

import com.pl.nrl.stats.screens.StatsTeamsViewModel

class TeamsLoadSuspendLambda(
    val model: StatsTeamsViewModel
) : suspend (Long) -> Unit {
    /**
     * Each call clears subFilter first, then resets selectedIndex to 0, whatever the id.
     */
    override suspend fun invoke(id: Long) {
        // A new selection clears the dependent filter and resets the index
        model.subFilter.emit(null)
        model.selectedIndex.emit(0)
    }
}

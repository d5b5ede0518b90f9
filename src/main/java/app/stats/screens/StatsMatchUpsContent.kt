/*
 * Composable lambda that draws one part of the match-ups screen, chosen by variant: the header,
 * the comparison or the stats list, all from the same state and event callback.
 */
package app.stats.screens

import androidx.compose.runtime.Composer
import app.compose.ChangedFlags
import app.compose.ComposeSections

class StatsMatchUpsContent(
    private val state: StatsMatchUpsState,
    private val onEvent: Function1<*, Unit>,
    private val changedFlags: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
         // Each branch sets the lowest bit of changedFlags, so 2 becomes 3; the incoming changed
         // value is not used.
         when (variant) {
            0 -> ComposeSections.MatchUpsHeader(state, onEvent, composer, ChangedFlags.updateChangedFlags(changedFlags or 1))
            1 -> ComposeSections.MatchUpsComparison(state, onEvent, composer, ChangedFlags.updateChangedFlags(changedFlags or 1))
            else -> ComposeSections.MatchUpsStatsList(state, onEvent, composer, ChangedFlags.updateChangedFlags(changedFlags or 1))
        }
    }
}

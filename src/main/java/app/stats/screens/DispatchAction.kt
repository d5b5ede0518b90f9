/*
 * Turns a fixed index into one screen intent and passes it to onSelect each time it is invoked.
 * This lets one zero-argument action class stand in for many click handlers. The index is set at
 * construction and never changes, so every call sends the same intent.
 */
package app.stats.screens

import app.stats.dialog.DialogIntent
import app.stats.navigation.NavigationIntent
import app.stats.selection.PageIntent
import app.stats.selection.ResetIntent
import app.stats.selection.SelectionIntent
import app.stats.selection.ToggleIntent

class DispatchAction(private val index: Int, private val onSelect: (StatsIntent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        // Several indices share a target: 0 and 1 send ThemeMapper, 8 and 9 Refresh, and 14 and 15
        // SelectionIntent.Primary. Any index outside 0 to 28, including a negative one, falls to
        // else and sends DialogIntent.Primary, the same intent as 28.
        when (index) {
            0 -> onSelect(ThemeMapper)
            1 -> onSelect(ThemeMapper)
            2 -> onSelect(RefreshAction.INSTANCE)
            3 -> onSelect(RefreshInitialState.INSTANCE)
            4 -> onSelect(OpenCompetitionFilter.INSTANCE)
            5 -> onSelect(OpenSeasonFilter.INSTANCE)
            6 -> onSelect(ClearFiltersAction.INSTANCE)
            7 -> onSelect(BackClick.INSTANCE)
            8 -> onSelect(Refresh.INSTANCE)
            9 -> onSelect(Refresh.INSTANCE)
            10 -> onSelect(RefreshFilter.INSTANCE)
            11 -> onSelect(RefreshInitialFilter.INSTANCE)
            12 -> onSelect(OpenCompetitionFilter2.INSTANCE)
            13 -> onSelect(OpenSeasonFilter2.INSTANCE)
            14 -> onSelect(SelectionIntent.Primary)
            15 -> onSelect(SelectionIntent.Primary)
            16 -> onSelect(ToggleIntent.Secondary)
            17 -> onSelect(ToggleIntent.Secondary)
            18 -> onSelect(ToggleIntent.Primary)
            19 -> onSelect(ResetIntent)
            20 -> onSelect(PageIntent.Primary)
            21 -> onSelect(PageIntent.Tertiary)
            22 -> onSelect(PageIntent.Tertiary)
            23 -> onSelect(PageIntent.Secondary)
            24 -> onSelect(NavigationIntent.Primary)
            25 -> onSelect(NavigationIntent.Secondary)
            26 -> onSelect(NavigationIntent.Secondary)
            27 -> onSelect(NavigationIntent.Tertiary)
            28 -> onSelect(DialogIntent.Primary)
            else -> onSelect(DialogIntent.Primary)
        }
    }
}

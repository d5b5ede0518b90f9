/*
 * Renders the body of the teams stats bottom sheet, as either a competition picker or a season
 * picker. It reads StatsTeamsState from the given State and builds a SelectCompetitionHandler with
 * the matching variant, so a pick dispatches the selection and dismisses this same sheet. The
 * state's value must be a StatsTeamsState, or the casts throw.
 */
package app.stats.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.ComposeSections
import app.screens2.BottomSheetScope
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import com.symetia.nrl.R

class SelectionSheetContent(
    private val state: State<*>,
    private val model: StatsTeamsViewModel,
    private val variant: Int,
) : Function3<BottomSheetScope, Composer, Int, Unit> {
    // Variant 0 picks the competition, any other variant picks the season.
    private fun showSelectionSheet(bottomSheet: BottomSheetScope, composer: Composer) {
        when (variant) {
            0 -> {
                // Each argument reads state.value on its own, and toMutableList hands the sheet a
                // new list rather than the state's list.
                ComposeSections.SelectionSheet(
                    (this.state.value as StatsTeamsState).selectedCompetition,
                    (this.state.value as StatsTeamsState).allCompetitions.toMutableList(),
                    ComposeSections.resourceText(R.string.matches_select_competition),
                    0,
                    false,
                    SelectCompetitionHandler(this.model, bottomSheet, 0),
                    composer,
                    72,
                    24,
                )
            }

            else -> {
                // Handler variant 1 sends picks to the season action; the integer arguments after
                // the composer differ from the competition branch and are passed through
                // unchanged.
                ComposeSections.SelectionSheet(
                    (this.state.value as StatsTeamsState).selectedSeason,
                    (this.state.value as StatsTeamsState).allSeasons.toMutableList(),
                    ComposeSections.resourceText(R.string.matches_select_season),
                    2,
                    false,
                    SelectCompetitionHandler(this.model, bottomSheet, 1),
                    composer,
                    27720,
                    0,
                )
            }
        }
    }

    /**
     * The incoming p3 flags are ignored; only the sheet scope and the composer are forwarded.
     */
    override fun invoke(p1: BottomSheetScope, p2: Composer, p3: Int): Unit {
        return this.showSelectionSheet(p1, p2)
    }
}

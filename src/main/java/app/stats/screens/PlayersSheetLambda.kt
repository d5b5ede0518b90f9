/*
 * Bottom sheet content for the stats players screen. Variant 0 shows a competition picker, and any
 * other variant shows a season picker. Both read the current choice and the options from
 * screenState. Each hands selections to a SelectionSheetCallback with the matching variant, which
 * dispatches to the view model and then dismisses the sheet.
 */
package app.stats.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.symetia.nrl.R
import app.compose.ComposeSections
import kotlin.jvm.internal.Lambda
import app.screens2.BottomSheetScope

class PlayersSheetLambda(
    val screenState: State<StatsPlayersState>,
    val model: StatsPlayersViewModel,
    val variant: Int
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * Reads screenState.value while composing, so Compose tracks the read and the sheet shows the
     * state current at that moment.
     */
    fun showOptions(sheet: BottomSheetScope, composer: Composer) {
        when (variant) {
            0 -> {
                // toMutableList gives the sheet a fresh list copy, so the state's own list is not
                // handed over.
                ComposeSections.SelectionSheet(
                    screenState.value.selectedCompetition,
                    screenState.value.allCompetitions.toMutableList(),
                    ComposeSections.resourceText(R.string.matches_select_competition),
                    0,
                    false,
                    SelectionSheetCallback(model, sheet, 0),
                    composer,
                    72,
                    24
                )
            }

            else -> {
                ComposeSections.SelectionSheet(
                    screenState.value.selectedSeason,
                    screenState.value.allSeasons.toMutableList(),
                    ComposeSections.resourceText(R.string.matches_select_season),
                    2,
                    false,
                    SelectionSheetCallback(model, sheet, 1),
                    composer,
                    27720,
                    0
                )
            }
        }
    }

    /**
     * The first argument must be a BottomSheetScope and the second a Composer. Both branches call
     * showOptions, where the real variant split happens.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> showOptions(p1 as BottomSheetScope, p2 as Composer)
            else -> showOptions(p1 as BottomSheetScope, p2 as Composer)
        }
        return Unit
    }
}

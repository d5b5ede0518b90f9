/*
 * Selection handler for the players filter sheets. It dispatches the picked entity's value as a
 * competition choice for variant 0, or as a season choice otherwise, then dismisses the sheet.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsPlayersViewModel
import app.model.LeaderboardFilterEntity
import kotlin.jvm.internal.Lambda
import app.screens2.BottomSheetScope

class SelectionSheetCallback(
    val model: StatsPlayersViewModel,
    val sheet: BottomSheetScope,
    val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * A null item still dispatches an action, with a null value, and still closes the sheet.
     * Dispatch always happens before dismiss.
     */
    fun onItemSelected(item: LeaderboardFilterEntity?) {
        when (variant) {
            0 -> {
                model.dispatch(SelectPlayersCompetition(item?.value))
                sheet.dismiss()
            }

            else -> {
                model.dispatch(SelectSeason(item?.value))
                sheet.dismiss()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> onItemSelected(p1 as LeaderboardFilterEntity?)
            else -> onItemSelected(p1 as LeaderboardFilterEntity?)
        }
        return Unit
    }
}

/*
 * Callback for the teams stats selection sheet. It turns a picked filter into either a competition
 * or a season action on the view model, depending on variant, and then dismisses the sheet.
 */
package app.stats.screens

import app.model.LeaderboardFilterEntity
import app.screens2.BottomSheetScope
import com.pl.nrl.stats.screens.StatsTeamsViewModel

class SelectCompetitionHandler(
    private val model: StatsTeamsViewModel,
    private val sheet: BottomSheetScope,
    private val variant: Int,
) : Function1<LeaderboardFilterEntity?, Unit> {
    fun onSelectionChanged(filter: LeaderboardFilterEntity?) {
        // Variant 0 dispatches a competition action and every other variant dispatches a season
        // action; a null filter still dispatches, with a null value.
        when (variant) {
        0 -> {
            model.dispatch(SelectTeamsCompetition(filter?.value))
            this.sheet.dismiss()
        }

        else -> {
            model.dispatch(SelectTeamsSeason(filter?.value))
            this.sheet.dismiss()
        }
    }
    }

    /**
     * Lets the handler be passed wherever a one-argument callback is expected.
     */
    override fun invoke(p1: LeaderboardFilterEntity?) {
        this.onSelectionChanged(p1)
    }
}

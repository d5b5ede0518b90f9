/*
 * Re-runs MatchWidgets.MatchCard with the match, options, state, flags and callbacks captured at
 * construction, on whatever composer it is given.
 */
package app.garremex

import androidx.compose.material3.t4_2
import app.model.DetailedMatch
import app.model.TeamOption
import widgets.MatchWidgets
import widgets.WidgetSupport

/**
 * Restarts the match card group with the arguments it was first called with.
 */
class MatchCardWrapper(
    private val match: DetailedMatch,
    private val homeOption: TeamOption,
    private val awayOption: TeamOption,
    private val state: t4_2,
    private val showHeader: Boolean,
    private val showNames: Boolean,
    private val showPicker: Boolean,
    private val onTeamSelected: (Any?) -> Unit,
    private val onClick: () -> Unit,
    private val onSlotAction: (Any?) -> Unit,
    private val changedFlags: Int,
    private val defaults: Int
) : (t0.l_2, Int) -> Unit {
    /**
     * The incoming changed value is ignored; changedFlags or 1 goes to updateChangedFlags, e.g. 4
     * becomes 5 and 5 stays 5, while defaults passes through unchanged.
     */
    override fun invoke(composer: t0.l_2, changed: Int) {
        MatchWidgets.MatchCard(
            match, homeOption, awayOption, state, showHeader, showNames, showPicker, onTeamSelected, onClick,
            onSlotAction, composer, WidgetSupport.updateChangedFlags(changedFlags or 1), defaults
        )
    }
}

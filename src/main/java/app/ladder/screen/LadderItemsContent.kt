/*
 * Draws one ladder row in a lazy list. It looks up the team at the given index and renders its
 * stats through a shared helper, passing the screen's filters, betting and live toggles. It then
 * adds a finals badge for that row.
 */
package app.ladder.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.LadderEntity
import app.model.LadderTeam
import app.util2.AppUtils

class LadderItemsContent(private val items: List<LadderTeam>, private val entity: LadderEntity, private val showHeader: Boolean, private val modifier: x.f2, private val showDivider: Boolean, private val onItemClick: (Int) -> Unit, private val state: LadderState, private val theme: MutableState<*>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie below items.size; LadderListContent only passes indices in that range.
        val item: LadderTeam = items[index]
        // A tap reports the team's ladder position, not its index in the list.
        AppUtils.renderTeamStats(scope, item, entity.showBonusPoints, showHeader, modifier, showDivider, onItemClick, state.selectedStatFilters, state.showBetting, state.showLiveToggle, theme) {
            onItemClick(item.position)
        }
        // Marks the last team inside the finals places
        AppUtils.LadderFinalistBadge(item.position == entity.finalistTeams)
    }
}

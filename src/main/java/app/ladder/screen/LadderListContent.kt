/*
 * Builds the ladder's lazy list in a fixed order: a sticky header, one row per team in the round's
 * positions, a filter card, then a footer. Every row goes through one LadderItemsContent built
 * once with the screen's shared settings.
 */
package app.ladder.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.filter.FilterCardContent
import app.model.LadderEntity
import app.model.LadderTeam

class LadderListContent(private val round: LadderEntity, private val showHeader: Boolean, private val listState: x.f2, private val showDivider: Boolean, private val uiState: LadderState, private val onItemClick: (Int) -> Unit, private val theme: MutableState, private val header: h1.l_2, private val footer: h1.l_2) {
    operator fun invoke(scope: LazyListScope) {
        scope.item {
            StickyHeaderLambda(round, showHeader, listState, showDivider, uiState)(this)
        }
        val versionDef: List<LadderTeam> = round.positions
        val size: Int = versionDef.size
        val itemContent = LadderItemsContent(versionDef, round, showHeader, listState, showDivider, onItemClick, uiState, theme)
        // Keys and content types come from each team, so rows keep their identity when positions
        // change. With no positions the count is zero and only header, filter card and footer
        // remain.
        scope.items(count = size, key = { index -> ElementDtoCompanion.teamKey(versionDef[index]) }, contentType = { index -> ElementDtoCompanion.teamContentType(versionDef[index]) }, itemContent = { index -> itemContent(this, index) })
        scope.item(key = null, contentType = null) {
            FilterCardContent(header, footer, showHeader)(this)
        }
        scope.item(content = LadderComposables.footerItem)
    }
}

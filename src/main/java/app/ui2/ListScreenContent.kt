/*
 * Captures what one ladder team row needs: the lazy item scope, the team, display flags, the
 * filter, the selection set, the scroll state and callbacks. When composed, it forwards twelve of
 * these values unchanged to AppUtils.LadderTeamRow. Selection and refresh go through the supplied
 * onSelect and onRefresh lambdas, so the class keeps no mutable state of its own.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.layout.ShowPlayerLoading
import app.model.LadderTeam
import app.util2.AppUtils

class ListScreenContent(
    private val lazyScope: LazyItemScope,
    private val item: LadderTeam,
    private val showHeader: Boolean,
    private val expanded: Boolean,
    private val filter: ShowPlayerLoading,
    private val loading: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val selected: Set<*>,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val scrollState: MutableState<*>,
    private val onRefresh: () -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppUtils.LadderTeamRow(lazyScope, item, showHeader, expanded, filter, loading, onSelect, selected, enabled, visible, scrollState, onRefresh)
    }
}

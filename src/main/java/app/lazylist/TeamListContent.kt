/*
 * Stores the arguments of one match-center tab call and repeats it on invoke with a new composer.
 * It sets bit 0 of changed before updateChangedFlags and passes the stored default mask unchanged.
 */
package app.lazylist

import androidx.compose.ui.Modifier
import app.compose.ComposeSections
import app.compose.ComposeUtils
import app.peltavio.PeltaVioState
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

// Restart lambda for the match center tab composables; [type] selects the composable
class TeamListContent(
    val modifier: Modifier?,
    val uiState: PeltaVioState,
    val onAction: (Any) -> Unit,
    val changed: Int,
    val default: Int,
    val type: Int
) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {
    override fun invoke(p1: l_2, p2: Int) {
        // Types 0 and 1 make the same renderTabs call, and 2 and every other value make the same
        // TeamsStatsContent call, so type only chooses between two targets.
        when(type) {
            0 -> ComposeSections.renderTabs(
                modifier,
                uiState,
                onAction,
                p1,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
             )
            1 -> ComposeSections.renderTabs(
                modifier,
                uiState,
                onAction,
                p1,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
             )
            2 -> AppUtils.TeamsStatsContent(
                modifier,
                uiState,
                onAction,
                p1,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
            else -> AppUtils.TeamsStatsContent(
                modifier,
                uiState,
                onAction,
                p1,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
        }
    }
}

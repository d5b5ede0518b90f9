/*
 * Stores the arguments of one panel call and repeats that call when invoked with a composer. Every
 * target gets the same stored modifier, match, flag, callback and default mask, and changed always
 * has bit 0 set before updateChangedFlags.
 */
package app.lazylist

import androidx.compose.ui.Modifier
import app.compose.ComposeUtils
import app.model.DetailedMatch
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

// Restart lambda for the match detail panels; [type] selects the composable
class MatchDetailsPanel(
    val modifier: Modifier?,
    val detInfo: DetailedMatch?,
    val showScores: Boolean,
    val onAction: (Any) -> Unit,
    val changed: Int,
    val default: Int,
    val type: Int
) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {
    override fun invoke(p1: l_2, p2: Int) {
        // Type 0 goes to playerStatsContent, which attaches this class with type 0 again at its
        // end; 1 goes to showMatchContent; every other value goes to TeamsOrEmptyState.
        when (type) {
            0 -> MatchStatsSection.playerStatsContent(
                modifier,
                detInfo,
                showScores,
                onAction,
                p1,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
            1 -> AppUtils.showMatchContent(
                modifier,
                detInfo,
                showScores,
                onAction,
                p1,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
            else -> AppUtils.TeamsOrEmptyState(
                modifier,
                detInfo,
                showScores,
                onAction,
                p1,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
        }
    }
}

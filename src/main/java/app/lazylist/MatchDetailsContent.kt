/*
 * Holds the arguments of one showPlayByPlayPanel call and replays it as a two-argument function.
 * invoke passes the stored values plus the composer p1, sets bit 0 of changed before running it
 * through updateChangedFlags, and passes homeSelectedIndex last.
 */
package app.lazylist

import androidx.compose.ui.Modifier
import app.compose.ComposeUtils
import app.peltavio.PlayByPlayTab
import app.model.DetailedMatch
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class MatchDetailsContent(
    val modifier: Modifier?,
    val playerStatsContent: PlayByPlayTab,
    val homePosition: DetailedMatch,
    val tabsContent: Boolean,
    val awaySelectedIndex: Function1<Any?, Unit>,
    val changed: Int,
    val homeSelectedIndex: Int,
    val type: Int
) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {
    override fun invoke(p1: l_2, p2: Int) {
        AppUtils.showPlayByPlayPanel(
            modifier,
            playerStatsContent,
            homePosition,
            tabsContent,
            awaySelectedIndex,
            p1,
            ComposeUtils.updateChangedFlags(changed or 1),
            homeSelectedIndex,
        )
    }
}

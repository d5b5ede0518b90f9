/*
 * Wraps a call to the competition, leaderboard or team filter card as a two-argument composable
 * body, picked by kind: 0, 1, or any other value.
 */
package app.filter

import androidx.compose.ui.Modifier
import app.model.CacheableRequest
import app.model.Competition
import app.model.LeaderboardFilterEntity
import jb.ComposeSections
import app.compose.ComposeUtils

/**
 * data must match kind: Competition for 0, LeaderboardFilterEntity for 1, CacheableRequest
 * otherwise; null is accepted for each, while a mismatched type fails the cast.
 */
class FilterSectionContent(
    val modifier: Modifier,
    val data: Any?,
    val title: Boolean,
    val titleModifier: Modifier?,
    val actionModifier: Boolean,
    val actionElevation: Long,
    val action: () -> Unit,
    val changed: Int,
    val defaultFlags: Int,
    val kind: Int
) : Function2<t0.l_2, Int, Unit> {
    override operator fun invoke(composer: t0.l_2, changed: Int) {
        when (kind) {
            // Every branch passes the stored changed value with bit 1 set through
            // updateChangedFlags, and defaultFlags unchanged; e.g. a stored changed of 4 becomes
            // updateChangedFlags(5).
            0 -> ComposeSections.CompetitionFilterCard(
                modifier,
                data as Competition?,
                title,
                titleModifier,
                actionModifier,
                actionElevation,
                action,
                composer,
                ComposeUtils.updateChangedFlags(this.changed or 1),
                defaultFlags
            )
            1 -> ComposeSections.LeaderboardFilterCard(
                modifier,
                data as LeaderboardFilterEntity?,
                title,
                titleModifier,
                actionModifier,
                actionElevation,
                action,
                composer,
                ComposeUtils.updateChangedFlags(this.changed or 1),
                defaultFlags
            )
            else -> ComposeSections.TeamFilterCard(
                modifier,
                data as CacheableRequest?,
                title,
                titleModifier,
                actionModifier,
                actionElevation,
                action,
                composer,
                ComposeUtils.updateChangedFlags(this.changed or 1),
                defaultFlags
            )
        }
    }
}

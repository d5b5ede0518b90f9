/*
 * Keeps the arguments of a stat leader row or a badge row so that invoke can call that composable
 * again with a fresh Composer.
 */
package app.stats.screens

import app.model.StatLeaderEntity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Composer
import common.BadgeRow
import ui.StatLeaderRow
import ui.updateChangedFlags

/**
 * Re-runs the stat leader composable selected by [kind] with the saved arguments.
 */
internal class ScreenContentLambda(
    private val screenState: StatLeaderEntity,
    private val page: Int,
    private val onDismiss: Function0<Unit>,
    private val flags: Int,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, differentiator: Int): Unit = when (kind) {
        // Setting the low bit on the saved flags marks the call as forced, so the row re-runs
        // instead of skipping. The differentiator is unused.
        0 -> StatLeaderRow(screenState, page, onDismiss, composer, updateChangedFlags(flags or 1))
        else -> BadgeRow(screenState, page, onDismiss, composer, updateChangedFlags(flags or 1))
    }
}

package app.animation

import app.article.compose.TransitionState
import app.article.ui.ColumnMeasure
import app.ui.compose.ComposeUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards visibility changes to VisibilityCollector. collect suspends until the flow ends or the
 * calling coroutine is cancelled.
 */
class TransitionCollector(
    val state: TransitionState,
    val columnMeasure: ColumnMeasure
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Observes whether the transition is or becomes visible and passes each change on.
        ComposeUtils.snapshotFlow(TransitionVisibility(state, 0))
            .collect(VisibilityCollector(columnMeasure, 0))
    }
}

/*
 * Holds snapshot state for an animated, expandable offset: current and target values, the
 * expansion flag, start and end values and a mutex. StateUpdateAction writes them and launches
 * OffsetAnimation on scope.
 */
package app.ui.offset

import app.article.ui.BooleanState
import app.article.ui.SnapshotState
import app.compose.ComposeUtils
import app.layout.Mutex
import app.util.mutableFloatState
import kotlinx.coroutines.CoroutineScope

class AnimatedOffsetState(
    val scope: CoroutineScope,
    val animationSpec: ForceUpdateElement<Float>,
    targetValue: Float,
    currentValue: Float
) {
    /**
     * The derivation always yields -1f, so offset reads -1.
     */
    val maxOffset = ComposeUtils.derivedState<Float> { -1f }
    val expandedState: BooleanState = ComposeUtils.mutableState(false, SnapshotState.policy)
    val startAnimatable = mutableFloatState(0f)
    val endAnimatable = mutableFloatState(0f)
    val currentValue = mutableFloatState(currentValue)
    val targetValue = mutableFloatState(targetValue)
    val mutex = Mutex()

    val offset: Float
        get() = maxOffset.value

    val current: Float
        get() = currentValue.value

    val isExpanded: Boolean
        get() = expandedState.value
}

package app.ui2

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState

/**
 * Animates [animatable] to [onValue] when the toggle is on, else to [offValue].
 */
suspend fun AnimateToggleEffect(
    toggleState: MutableState<Boolean>,
    animatable: Animatable<Float, AnimationVector1D>,
    onValue: Float,
    offValue: Float
) {
    // The state is read once at the start, so a later change needs another call.
    if (toggleState.value) {
        animatable.animateTo(onValue)
    } else {
        animatable.animateTo(offValue)
    }
}

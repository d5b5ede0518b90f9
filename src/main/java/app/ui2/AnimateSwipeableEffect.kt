package app.ui2

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState

/**
 * Animates [swipeableState] to 1 (on) when the toggle is on, else to 0 (off).
 */
suspend fun AnimateSwipeableEffect(
    toggleState: MutableState<Boolean>,
    swipeableState: SwipeableState<Int>
) {
    // 1 and 0 match the on and off anchor values that LiveToggle gives the swipeable.
    if (toggleState.value) {
        swipeableState.animateTo(1)
    } else {
        swipeableState.animateTo(0)
    }
}

package app.inline.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class StateCollectorCoroutine(
    private val a: MutableState<Any?>,
    private val b: (Any?) -> Unit
) {

    /**
     * detectTapGestures keeps listening, so this suspends until the pointer input is cancelled.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        // Taps are resolved against the latest layout result held in the state
        scope.detectTapGestures(onTap = StateSinkLambda(a, this.b, 1))
    }

}

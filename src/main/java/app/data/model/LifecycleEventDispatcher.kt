/*
 * Lifecycle observer that sends each event to its own callback, one per event type. ON_ANY instead
 * reports the current state of the lifecycle held in lifecycleOwner. That state is read when the
 * event arrives and need not come from source.
 */
package app.data.model

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleEventDispatcher(
    val onCreate: () -> Unit,
    val onStart: () -> Unit,
    val onResume: () -> Unit,
    val onPause: () -> Unit,
    val onStop: () -> Unit,
    val onDestroy: () -> Unit,
    val onAny: (Lifecycle.State) -> Unit,
    val lifecycleOwner: State<LifecycleOwner>
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate.invoke()
            Lifecycle.Event.ON_START -> onStart.invoke()
            Lifecycle.Event.ON_RESUME -> onResume.invoke()
            Lifecycle.Event.ON_PAUSE -> onPause.invoke()
            Lifecycle.Event.ON_STOP -> onStop.invoke()
            Lifecycle.Event.ON_DESTROY -> onDestroy.invoke()
            Lifecycle.Event.ON_ANY ->onAny(lifecycleOwner.value.lifecycle.currentState)
        }
    }
}

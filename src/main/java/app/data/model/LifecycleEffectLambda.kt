/*
 * Acts as the body of a disposable Compose effect. Each call builds a LifecycleEventDispatcher
 * from the seven callbacks and the owner state, and registers it on the current owner's lifecycle.
 * It then returns a DisposeHandle that carries that observer, the constant 2, the dispose callback
 * and the owner state.
 */
package app.data.model

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.animation.DisposeHandle
import kotlin.jvm.internal.Lambda

 class LifecycleEffectLambda(private val  onCreate: () -> Unit, private val  onStart: () -> Unit, private val  onStop: () -> Unit, private val  onResume: () -> Unit, private val  onPause: () -> Unit, private val  onDestroy: () -> Unit, private val  onEvent: (Any) -> Unit, lifecycleOwner: MutableState<LifecycleOwner>, private val onDispose: () -> Unit) : Lambda<DisposeHandle>(1), (DisposableEffectScope) -> DisposeHandle {

    /**
     * The owner is kept as a read-only State, so invoke reads whichever owner the state holds at
     * that moment.
     */
    private val lifecycleOwner: State<LifecycleOwner> = lifecycleOwner

    override fun invoke(DisposableEffect: DisposableEffectScope): DisposeHandle {
        // The dispatcher receives the callbacks in create, start, resume, pause, stop, destroy
        // order, which differs from the constructor's start, stop, resume, pause order.
        val lifecycleobserver: LifecycleEventDispatcher = LifecycleEventDispatcher(onCreate, onStart, onResume, onPause, onStop, onDestroy, onEvent, lifecycleOwner)
        // The observer is added to the lifecycle of the owner read here. A later change to the
        // state does not move this observer to another owner.
        lifecycleOwner.value.lifecycle.addObserver(lifecycleobserver)
        return DisposeHandle(lifecycleobserver, 2, onDispose, lifecycleOwner)
    }
}

/*
 * Acts as the body of a DisposableEffect. Each call wraps the block in a
 * BlockOnLifecycleEventObserver, registers it on the lifecycle of the owner currently held in
 * state, and returns a LifecycleDisposable built from that observer, the owner and the kind.
 */
package analytics.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

class DisposableLifecycleEffect(
    private val block: () -> Unit,
    lifecycleOwner: MutableState<LifecycleOwner>,
    private val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Only the read-only State view is kept, and its value is read when invoke runs, so
     * registration uses whichever owner is current at that moment.
     */
    private val lifecycleOwner: State<LifecycleOwner> = lifecycleOwner

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Kind 0 passes through as 0, and any other value is normalised to 1, so a kind of 5
        // yields a resume observer.
        when (kind) {
            0 -> {
                val observer = BlockOnLifecycleEventObserver(block, 0)
                lifecycleOwner.value.lifecycle.addObserver(observer)
                return LifecycleDisposable(observer, lifecycleOwner, 0)
            }
            else -> {
                val observer = BlockOnLifecycleEventObserver(block, 1)
                lifecycleOwner.value.lifecycle.addObserver(observer)
                return LifecycleDisposable(observer, lifecycleOwner, 1)
            }
        }
    }

}

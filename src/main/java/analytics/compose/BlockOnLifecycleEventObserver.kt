/*
 * Lifecycle observer that invokes a stored block on one event chosen by its kind and ignores every
 * other event, so the block can run again on each repeated pause or resume cycle.
 */
package analytics.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BlockOnLifecycleEventObserver(
    private val block: () -> Unit,
    private val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // kind 0 runs the block on pause, any other kind on resume
        when (kind) {
            0 -> when (event) {
                Lifecycle.Event.ON_PAUSE -> block()
                else -> Unit
            }
            else -> when (event) {
                Lifecycle.Event.ON_RESUME -> block()
                else -> Unit
            }
        }
    }

}

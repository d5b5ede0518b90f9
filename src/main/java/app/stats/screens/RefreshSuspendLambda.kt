/*
 * Suspending wrapper that forwards the stored count to holder.refresh when run in a coroutine.
 */
package app.stats.screens

import f0.StateHolder
import kotlinx.coroutines.CoroutineScope

class RefreshSuspendLambda(
    val holder: StateHolder,
    val count: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.refresh(count)
    }
}

/*
 * Collects the flow and runs the block on each item, with the given scope as its receiver.
 */
package app.data.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowTransformCollector<T>(
    private val flow: Flow<T>,
    private val block: CoroutineScope.(T) -> Unit
) {
    suspend fun collect(scope: CoroutineScope) = flow.collect { data ->
        scope.block(data)
    }
}

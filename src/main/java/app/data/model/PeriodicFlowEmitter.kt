/*
 * Builds a cold, endless flow. It waits initialDelay milliseconds, then repeatedly emits the
 * block's result and waits interval milliseconds, until the collector is cancelled.
 */
package app.data.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PeriodicFlowEmitter<T>(
    private val initialDelay: Long,
    private val interval: Long,
    private val block: suspend () -> T
) {
    fun asFlow(): Flow<T> = flow {
        delay(initialDelay)
        while (true) {
            emit(block())
            delay(interval)
        }
    }
}

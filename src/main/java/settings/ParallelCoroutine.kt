package settings

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

// Runs the task while waiting at least the given time, then returns the task's result.
internal suspend fun <T> ParallelCoroutine(
    minimumDelayMillis: Long,
    task: suspend () -> T,
): T = coroutineScope {
    val result = async { task() }
    val delayer = async { delay(timeMillis = minimumDelayMillis) }
    // Both start together, so the total wait is the longer of the two: a 300 ms task with a 500 ms
    // minimum returns at 500 ms.
    delayer.join()
    result.await()
}

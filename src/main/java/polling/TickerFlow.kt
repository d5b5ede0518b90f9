package polling

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Runs [action] after [initialDelayMillis], then every [periodMillis], emitting each result, until cancelled. */
fun <T> tickerFlow(initialDelayMillis: Long, periodMillis: Long, action: suspend () -> T): Flow<T> = flow {
    delay(initialDelayMillis)
    while (true) {
        emit(action())
        delay(periodMillis)
    }
}

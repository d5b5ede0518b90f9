/*
 * Coroutine body that refreshes the given match through the state holder.
 */
package app.peltavio

import app.state.StateHolder
import kotlinx.coroutines.CoroutineScope

fun resultCollector(
    repository: StateHolder,
    matchId: Int
): suspend CoroutineScope.() -> Unit = {
    repository.refresh(matchId)
}

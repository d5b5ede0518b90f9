/*
 * Runs one request on an engine, throwing ClientEngineClosedException when the engine context has
 * no Job or its Job is inactive, otherwise delegating the call.
 */
package app.engine

import io.ktor.client.engine.ClientEngineClosedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class EngineRequestRunner(val engine: hg.c_2, val request: qg.e_2) {
    suspend fun CoroutineScope.execute(): Any? {
        if (engine.coroutineContext[Job]?.isActive != true) {
            throw ClientEngineClosedException()
        }

        return (engine as ig.i_2).b(request)
    }
}

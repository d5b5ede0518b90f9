package app.braze

import kotlinx.coroutines.Job
import ml.b0_2

// Waits for the manager's job to finish, then releases the resources of every client
internal suspend fun awaitBrazeShutdown(
    brazeManager: BrazeManager
) {
    try {
        // Throws if the manager's context has no Job.
        brazeManager.coroutineContext[Job]!!.join()
    }
    finally {
        // Runs even when the join is cancelled.
        for (entry in brazeManager.clients.entries) {
            val client: b0_2 = entry.value
            client.i.f()
            client.h.b().shutdown()
        }
    }
    return Unit
}

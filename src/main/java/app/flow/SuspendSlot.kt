/*
 * Hands one signal to one waiting coroutine through a single atomic reference: await parks its
 * continuation there unless signal has already stored the resumed marker, and signal swaps in the
 * marker and resumes any parked continuation.
 */
package app.flow

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lets one coroutine wait until another signals it. Holds the waiting continuation, or a marker when
 * the signal came first.
 */
open class SuspendSlot : AtomicReference<Any?>() {

    @Suppress("UNCHECKED_CAST")
    suspend fun await() {
        suspendCancellableCoroutine<Any> { continuation ->
            while (true) {
                val current = get()
                if (current == RESUMED) {
                    continuation.resume(RESUME_TOKEN)
                    break
                }
                if (current != null) {
                    throw IllegalStateException("Only one thread can await a Resumable")
                }
                if (compareAndSet(null, continuation)) break
            }
        }
        // Clearing to null, whether the signal came first or later, makes each await use up one
        // signal, so the next await suspends again.
        getAndSet(null)
    }

    @Suppress("UNCHECKED_CAST")
    fun signal() {
        if (get() == RESUMED) return
        (getAndSet(RESUMED) as Continuation<Any>?)?.resume(RESUME_TOKEN)
    }

    private companion object {
        val RESUMED: Any = ResumedMarker()
        val RESUME_TOKEN = Any()
    }
}

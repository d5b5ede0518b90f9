package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Marks a [SuspendSlot] that was signalled before anyone awaited it. The slot reads what it holds
 * as a continuation, so the marker is one that nothing waits on: resuming it does nothing (two
 * signals in a row collapse into one).
 */
class ResumedMarker : Continuation<Any> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any>) {}

    override fun toString(): String = "Resumed"
}

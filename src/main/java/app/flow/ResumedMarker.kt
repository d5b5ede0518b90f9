package app.flow

/**
 * Marks a [SuspendSlot] that was signalled before anyone awaited it.
 */
class ResumedMarker {
    override fun toString(): String = "Resumed"
}

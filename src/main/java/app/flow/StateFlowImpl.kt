package app.flow

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Holds a value that is also a [FlowCollector]: each collector first receives the current value and then
 * every later emission in order. [emit] waits until every collector is ready before handing over a value.
 */
@Suppress("UNCHECKED_CAST")
class StateFlowImpl<T>(
    initialState: Any? // T | NONE
) : AbstractFlow<T>(), FlowCollector<T> {
    private val collectors = AtomicReference(EMPTY_COLLECTORS)

    /**
     * Throws before the first emission, and also when the held value is itself null.
     */
    val value: T get() = peekValue() ?: error("No value")

    // Each box links to the next emitted box, so a collector can follow all emissions in order.
    @Volatile
    private var state: StateBox = StateBox(initialState)

    constructor() : this(NONE)

    override suspend fun collectSafely(collector: FlowCollector<T>) {
        val slot = CollectorSlot()
        while (true) {
            val slots = collectors.get()
            if (slots == CLOSED_COLLECTORS) return
            val joined = slots.copyOf(slots.size + 1) as Array<CollectorSlot>
            joined[slots.size] = slot
            // Copy-on-write: the array with the appended slot replaces the old one only if no
            // other thread changed it meanwhile. Otherwise the loop retries.
            if (collectors.compareAndSet(slots, joined)) break
        }
        // The slot is registered before state is read. Any later emission is therefore seen here as
        // the current value, signalled to this slot, or both; a signal that finds no next box is skipped.
        var current = state
        if (current.value != NONE) {
            try {
                if (!coroutineContext.isActive) throw CancellationException()
                collector.emit(current.value as T)
            } catch (e: Throwable) {
                removeCollector(slot)
                // Signalling ready releases an emit that is blocked on ready.await() for this
                // slot.
                slot.ready.signal()
                throw e
            }
        }
        while (true) {
            // Marks this collector ready before sleeping. emit waits for this before waking the
            // slot with the next box.
            slot.ready.signal()
            slot.await()
            val next = current.get()
            if (next == null) continue
            if (next == CLOSED_STATE) return
            try {
                if (!coroutineContext.isActive) throw CancellationException()
                collector.emit(next.value as T)
            } catch (e: Throwable) {
                removeCollector(slot)
                slot.ready.signal()
                throw e
            }
            current = next
        }
    }

    fun peekValue(): T? =
        state.value.let { if (it == NONE) null else it as T }

    override suspend fun emit(value: T) {
        if (state == CLOSED_STATE) return
        StateBox(value).also {
            // The old box is linked to the new one before the new one is published, so collectors
            // holding the old box can reach it.
            state.set(it)
            state = it
        }
        val slots: Array<CollectorSlot> = collectors.get()
        for (slot in slots) {
            try {
                // wait until the collector has taken the previous value, then wake it for this one
                slot.ready.await()
                slot.signal()
            } catch (e: CancellationException) {
                // If the wait is cancelled, this and the remaining collectors are woken without
                // waiting, so they still reach this value, and the cancellation is passed on. The
                // cancelled wait is cleared from ready, so the next emit can wait there again.
                slot.ready.set(null)
                for (i in slots.indexOf(slot) until slots.size) slots[i].signal()
                throw e
            }
        }
    }

    private fun removeCollector(slot: CollectorSlot) {
        while (true) {
            val slots = collectors.get()
            val size = slots.size
            if (size == 0) return
            val index = slots.indexOf(slot)
            // A slot that is already gone is ignored, so removing it twice is harmless.
            if (index < 0) return
            var update = EMPTY_COLLECTORS
            if (size != 1) {
                update = Array<CollectorSlot?>(size - 1) { null } as Array<CollectorSlot>
                // Example: with size 3 and index 1, element 0 is kept and element 2 moves to
                // position 1.
                slots.copyInto(update, 0, 0, index)
                slots.copyInto(update, index, index + 1, size)
            }
            if (collectors.compareAndSet(slots, update)) return
        }
    }

    private companion object {
        val EMPTY_COLLECTORS = arrayOf<CollectorSlot>()
        val CLOSED_COLLECTORS = arrayOf<CollectorSlot>()
        val NONE = Any()
        val CLOSED_STATE = StateBox(NONE)
    }
}

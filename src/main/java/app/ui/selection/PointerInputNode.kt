/*
 * Feeds pointer events into handler coroutines that each wait for one pass. Each t() call records
 * the event and starts pointerInputJob if there is none. It then resumes every registered handler
 * waiting on that pass, working from a copy of pointerHandlers taken under its lock. Handlers join
 * pointerHandlers through runPointerEventHandler. S() replays the last retained event as a
 * cancellation through the Initial, Main and Final passes. X(), j0() and s0() cancel the job, so
 * the next t() launches a new one.
 */
package app.ui.selection

import java.util.ArrayList

class PointerInputNode(pointerInputHandler: Function2<*, *, *>) : e1.o_2(), t1.k0_2, t1.b0_2, p2.b_2 {

    /**
     * Null until the first t() call and again after cancelPointerInputHandling; t() launches a job
     * whenever it finds null here.
     */
    @JvmField
    var pointerInputJob: nk.x1_2? = null

    /**
     * Holds the latest event unless all its changes passed jb.i_2.m0. S() reads it and sets it
     * back to null after replaying.
     */
    @JvmField
    var lastPointerEvent: t1.i_2? = null

    @JvmField
    var pointerInputHandler: Function2<*, *, *> = pointerInputHandler

    /**
     * Replaced only on the Initial pass in t() and by S() with the cancel event it builds.
     */
    @JvmField
    var currentEvent: t1.i_2 = t1.j0_2.a

    @JvmField
    val pointerHandlers: u0.h_2<t1.o0> = u0.h_2<t1.o0>().also {
        it.h = arrayOfNulls<t1.o0>(16)
        it.j = 0
    }

    /**
     * Filled from pointerHandlers at the start of each dispatch, so the resume loops never walk
     * the shared list outside its lock.
     */
    @JvmField
    val dispatchingPointerHandlers: u0.h_2<t1.o0> = u0.h_2<t1.o0>().also {
        it.h = arrayOfNulls<t1.o0>(16)
        it.j = 0
    }

    @JvmField
    var boundsSize: Long = 0L

    /**
     * Cancels and drops the job; without nulling the field, t() would keep the cancelled job
     * instead of launching another.
     */
    fun cancelPointerInputHandling() {
        val job: nk.p1_2? = this.pointerInputJob
        if (job != null) {
            job.a(t.v0_2(4))
            this.pointerInputJob = null
        }
    }

    /**
     * Does nothing when no event is retained or when no change in it has d set; otherwise it
     * builds the cancel event once and returns after the first match.
     */
    override fun S() {
        val lastEvent = this.lastPointerEvent ?: return
        val changes = lastEvent.a
        val size = changes.size
        var index = 0
        for (pressedIndex in 0 until size) {
            if ((changes[pressedIndex] as t1.w_2).d) {
                // Replays the last event with every pointer released so handlers see the cancellation.
                val cancelChanges = ArrayList<t1.w_2>(changes.size)
                val changeCount = changes.size
                while (index < changeCount) {
                    val change = changes[index] as t1.w_2
                    val id = change.a
                    val position = change.c
                    val uptime = change.b
                    val pressure = change.e
                    val pressed = change.d
                    cancelChanges.add(t1.w_2(id, uptime, position, false, pressure, uptime, position, pressed, pressed, 1, i1.c_2.b))
                    index++
                }
                val cancelEvent = t1.i_2(cancelChanges, null)
                currentEvent = cancelEvent
                dispatchPointerEvent(cancelEvent, t1.j_2.Initial)
                dispatchPointerEvent(cancelEvent, t1.j_2.Main)
                dispatchPointerEvent(cancelEvent, t1.j_2.Final)
                // Clearing the retained event makes a second S() call a no-op until t() keeps
                // another event.
                this.lastPointerEvent = null
                return
            }
        }
    }

    override fun X() {
        cancelPointerInputHandling()
    }

    /**
     * Both values are read from y1.i_2.x(this).y at call time.
     */
    override fun Z(): Float {
        return y1.i_2.x(this).y.Z()
    }

    override fun getDensity(): Float {
        return y1.i_2.x(this).y.getDensity()
    }

    override fun j0() {
        cancelPointerInputHandling()
    }

    override fun s0() {
        cancelPointerInputHandling()
    }

    /**
     * boundsSize is overwritten and handlers are dispatched on every pass, while currentEvent
     * changes only on Initial.
     */
    override fun t(pointerEvent: t1.i_2, pass: t1.j_2, bounds: Long) {
        boundsSize = bounds
        if (pass == t1.j_2.Initial) {
            this.currentEvent = pointerEvent
        }
        if (pointerInputJob == null) {
            pointerInputJob = di.i0_2.S1(n0(), null, 4, t1.p0_2(this, null), 1)
        }
        dispatchPointerEvent(pointerEvent, pass)
        val changes = pointerEvent.a
        val size = changes.size
        var allMatch = false
        var index = 0
        // Example: with changes A and B where B fails jb.i_2.m0, the loop breaks at index 1,
        // allMatch stays false and the event is kept; an empty change list sets allMatch true at
        // once and clears it.
        while (true) {
            if (index >= size) {
                allMatch = true
                break
            }
            if (!jb.i_2.m0(changes[index] as t1.w_2)) {
                break
            }
            index++
        }
        // The event is kept for a later cancellation unless every change matched.
        lastPointerEvent = if (allMatch) null else pointerEvent
    }

    /**
     * Adding handlerCoroutine and starting block both happen inside the pointerHandlers lock. A
     * concurrent dispatch copy therefore sees the handler either absent or present with its
     * coroutine already started. The return value is cancellable.r() after s.u_2(handlerCoroutine,
     * 29) is passed to v.
     */
    fun runPointerEventHandler(block: Function2<*, *, *>, continuation: oh.f_2<Any?>): Any? {
        val cancellable = nk.k_2(1, x7.n_2.t1(continuation))
        cancellable.s()
        val handlerCoroutine = t1.o0(this, cancellable)
        synchronized(pointerHandlers) {
            pointerHandlers.b(handlerCoroutine)
            val coroutine = x7.n_2.t1(x7.n_2.K0(handlerCoroutine, handlerCoroutine, block))
            oh.m_2(ph.a.COROUTINE_SUSPENDED, coroutine).resumeWith(Unit)
        }
        cancellable.v(s.u_2(handlerCoroutine, 29))
        return cancellable.r()
    }

    fun dispatchPointerEvent(pointerEvent: t1.i_2, pass: t1.j_2) {
        synchronized(pointerHandlers) {
            val dispatching = this.dispatchingPointerHandlers
            val handlers = pointerHandlers
            dispatching.c(dispatching.j, handlers)
        }
        try {
            val ordinal = pass.ordinal
            // Ordinal 1 walks the copy from last to first and ordinals 0 and 2 from first to last;
            // any other ordinal delivers nothing. A handler is resumed only when its k equals pass
            // and its j is non-null.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // This pass visits handlers in reverse order.
                    val dispatching = this.dispatchingPointerHandlers
                    val size = dispatching.j
                    if (size > 0) {
                        var index = size - 1
                        val content = dispatching.h
                        do {
                            val handler = content[index] as t1.o0
                            if (pass == handler.k) {
                                val waiting = handler.j
                                if (waiting != null) {
                                    // Clearing j before resumeWith means a re-entrant dispatch on
                                    // the same pass cannot resume that continuation twice.
                                    handler.j = null
                                    waiting.resumeWith(pointerEvent)
                                }
                            }
                        } while (--index >= 0)
                    }
                    return
                }
                if (ordinal != 2) {
                    return
                }
            }
            val dispatching = this.dispatchingPointerHandlers
            val size = dispatching.j
            if (size > 0) {
                val content = dispatching.h
                var index = 0
                do {
                    val handler = content[index] as t1.o0
                    if (pass == handler.k) {
                        val waiting = handler.j
                        if (waiting != null) {
                            handler.j = null
                            waiting.resumeWith(pointerEvent)
                        }
                    }
                } while (++index < size)
            }
        } finally {
            // f() on the copy runs even when a resumed handler throws.
            this.dispatchingPointerHandlers.f()
        }
    }
}

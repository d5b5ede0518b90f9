/*
 * Wraps a NotifyingCountDownTimer of the given duration, which receives this controller, and keeps
 * the TimerListener list and a running flag.
 */
package analytics.state

import analytics.core.ListenerList
import analytics.core.ListenerRegistry

class TimerController(duration: Long) : ListenerRegistry<TimerListener> {

    var running: Boolean = false

    val listeners: ListenerList<TimerListener> = ListenerList()

    val timer: NotifyingCountDownTimer = NotifyingCountDownTimer(duration, this)

    override fun addListener(listener: TimerListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimerListener) {
        listeners.remove(listener)
    }

    /**
     * start and cancel both lock this instance, so a timer call and its flag update never
     * interleave with the other method's.
     */
    fun cancel() = synchronized(this) {
        timer.cancel()
        running = false
    }

    fun start() = synchronized(this) {
        timer.start()
        running = true
    }
}

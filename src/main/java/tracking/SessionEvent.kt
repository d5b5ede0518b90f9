package tracking

import com.adobe.mobile.Media

/**
 * Reports a play (state 0) or a stop (state 1) at [time] seconds to the media session named
 * [contentName]; a session that is not open ignores it.
 */
class SessionEvent(
    private val contentName: String?,
    private val state: Int,
    private val time: Double
) : Runnable {
    override fun run() {
        val name = contentName ?: return
        if (state == 0) Media.play(name, time) else Media.stop(name, time)
    }
}

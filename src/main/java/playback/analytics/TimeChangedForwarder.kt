/*
 * Wraps a TimeChanged callback and hands every event it receives unchanged to the delegate.
 */
package playback.analytics

import com.bitmovin.player.api.event.PlayerEvent

internal class TimeChangedForwarder(private val delegate: (PlayerEvent.TimeChanged) -> Unit) : Function1<PlayerEvent.TimeChanged, Unit> {
    override fun invoke(timeChanged: PlayerEvent.TimeChanged) {
        delegate.invoke(timeChanged)
    }
}

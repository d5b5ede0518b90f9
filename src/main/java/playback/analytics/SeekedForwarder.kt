/*
 * Forwards every Seeked event unchanged to the wrapped delegate with no extra work.
 */
package playback.analytics

import com.bitmovin.player.api.event.PlayerEvent

internal class SeekedForwarder(private val delegate: (PlayerEvent.Seeked) -> Unit) : Function1<PlayerEvent.Seeked, Unit> {
    override fun invoke(seeked: PlayerEvent.Seeked) {
        delegate(seeked)
    }
}

/*
 * Passes each Seek event straight to the wrapped delegate, adding nothing.
 */
package playback.analytics

import com.bitmovin.player.api.event.PlayerEvent

internal class SeekForwarder(private val delegate: (PlayerEvent.Seek) -> Unit) : Function1<PlayerEvent.Seek, Unit> {
    override fun invoke(seek: PlayerEvent.Seek) {
        delegate(seek)
    }
}

/*
 * Wraps a callback so each AdFinished event passed in is handed unchanged to the delegate.
 */
package playback.analytics

import com.bitmovin.player.api.event.PlayerEvent

internal class AdFinishedForwarder(private val delegate: (PlayerEvent.AdFinished) -> Unit) : Function1<PlayerEvent.AdFinished, Unit> {
    override fun invoke(adFinished: PlayerEvent.AdFinished) {
        delegate.invoke(adFinished)
    }
}

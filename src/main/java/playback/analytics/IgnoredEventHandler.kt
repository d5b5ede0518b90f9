/*
 * A no-op callback that accepts any PlayerEvent and ignores it.
 */
package playback.analytics

import com.bitmovin.player.api.event.PlayerEvent

internal object IgnoredEventHandler : Function1<PlayerEvent, Unit> {
    override fun invoke(event: PlayerEvent) {}
}

/*
 * Player event listener that accepts any event and does nothing.
 */
package ui.videoplayer

import com.bitmovin.player.api.event.PlayerEvent

object PlayerEventIgnorer: Function1<PlayerEvent, Unit> {
    override fun invoke(
        event: PlayerEvent,
    ) = Unit
}

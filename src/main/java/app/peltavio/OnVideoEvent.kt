package app.peltavio

import com.bitmovin.player.api.event.PlayerEvent

/**
 * Wraps an event emitted by the Bitmovin player.
 */
internal data class OnVideoEvent(
    val event: PlayerEvent,
) : MainContent()

/*
 * Fullscreen event that carries a raw Bitmovin player event unchanged.
 */
package app.videoplayer.fullscreen

import com.bitmovin.player.api.event.PlayerEvent

data class EventFromPlayer(val event: PlayerEvent) : FullscreenEvent()

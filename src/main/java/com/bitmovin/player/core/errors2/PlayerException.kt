/*
 * Wraps player-level and source-level error events in throwable exceptions that can be told apart
 * by type; the source variant also carries the id of the failing source.
 */
package com.bitmovin.player.core.errors2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

internal sealed class PlayerException : RuntimeException() {
    class ErrorEventException(
        val errorEvent: PlayerEvent.Error,
    ) : PlayerException()

    class SourceErrorException(
        val sourceId: String,
        val errorEvent: SourceEvent.Error,
    ) : PlayerException()
}

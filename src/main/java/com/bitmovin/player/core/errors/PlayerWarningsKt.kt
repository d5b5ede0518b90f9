/*
 * Extension functions that build a PlayerEvent.Warning with the IncorrectApiUsage code and pass it
 * to the emitter's own emit.
 */
package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter

internal fun EventEmitter<PlayerEvent>.emitInactiveSessionWarning(apiName: String) {
    // The apiName fills the %s placeholder, so "pause" yields "…therefore pause has no effect."
    PlayerEvent.Warning(
        code = PlayerWarningCode.IncorrectApiUsage,
        message = "There is no active playback session, therefore %s has no effect.".format(apiName),
    ).apply(::emit)
}

internal fun EventEmitter<PlayerEvent>.emitSeekWarning() {
    PlayerEvent.Warning(
        code = PlayerWarningCode.IncorrectApiUsage,
        message = "Seeking is only allowed in VoD sources.",
    ).apply(::emit)
}

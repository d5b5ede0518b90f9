/*
 * Stands in for a playlist controller when no session can serve these calls. Every operation emits
 * an inactive-session warning named after the operation and changes nothing. Both add overloads
 * report "add" and both remove overloads report "remove", so the warning does not show which
 * overload was used.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.errors.emitInactiveSessionWarning
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.playback.InternalSource

/**
 * Source controller without sources that answers every playlist operation with a warning.
 *
 * @param eventEmitter Emits the warnings.
 */
internal class UnsupportedSourceController(
    private val eventEmitter: EventEmitter3,
) : PlayerSourceController {
    /**
     * Empty list fixed at construction; no operation here ever adds to it.
     */
    override val sources: List<InternalSource> = listOf()

    override fun add(source: Source) {
        eventEmitter.emitInactiveSessionWarning("add")
    }

    override fun remove(source: Source) {
        eventEmitter.emitInactiveSessionWarning("remove")
    }

    override fun add(source: Source, index: Int) {
        eventEmitter.emitInactiveSessionWarning("add")
    }

    override fun remove(index: Int) {
        eventEmitter.emitInactiveSessionWarning("remove")
    }

    /**
     * The source and position are ignored; only the warning is emitted.
     */
    override fun seek(source: Source, position: Double) {
        eventEmitter.emitInactiveSessionWarning("seek")
    }
}

/*
 * Turns each media3 cue group into CueExit and CueEnter events. Every group replaces the whole
 * set: all held cues exit, and then each new cue enters. Once dispose has run, callbacks are
 * ignored.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.text.CueGroup
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerListener
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.store.PlayerStore

internal class SubtitleCueController(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : DefaultCueAnchors, SubtitleTrackController {

    private val cues: MutableList<Cue> = mutableListOf()
    private var disposed = false

    private val exoPlayerListener: ExoPlayerListener = object : ExoPlayerListener {
        override fun onCues(cues: CueGroup) {
            updateCues(cues.cues)
        }
    }

    init {
        exoPlayer.addListener(exoPlayerListener)
    }

    private fun updateCues(cueData: List<androidx.media3.common.text.Cue>?) {
        if (disposed) return

        exitAllCues()

        if (cueData == null) return

        // Each converted cue is given the playback time at which the group arrived.
        val position = store.getPlaybackState().getPlaybackTime().value

        cueData.forEach { cue ->
            cueEnter(cue.toCue(position))
        }
    }

    private fun exitAllCues() {
        // This reads index 0 each time because cueExit removes that element. A for-each loop that
        // removed elements during iteration would throw.
        while (cues.size > 0) {
            cueExit(cues[0])
        }
    }

    override fun cueEnter(cue: Cue) {
        cues.add(cue)
        eventEmitter.emit(PlayerEvent.CueEnter(cue))
    }

    override fun cueExit(cue: Cue) {
        // Removes the first equal cue, but the exit event is sent even when no cue was held.
        cues.remove(cue)
        eventEmitter.emit(PlayerEvent.CueExit(cue))
    }

    override fun dispose() {
        exoPlayer.removeListener(exoPlayerListener)
        disposed = true
    }
}

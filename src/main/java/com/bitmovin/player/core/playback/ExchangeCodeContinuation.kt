/*
 * Reacts to playback flag changes in the PlayerStore by driving the active PlaybackService and
 * emitting the matching PlayerEvents. processPlaybackUpdate is bound to the store's playback flow
 * in mainScope. For each flag it updates the time translator, runs one handler for that flag, and
 * then records the flag so the next update can detect a transition, such as leaving Stalled. Play
 * and pause go to the remote service while casting and to the local service otherwise.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastStateUtils
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.latency.PlaybackTimeTranslator
import com.bitmovin.player.core.state.PlaybackFlag
import com.bitmovin.player.core.store.PlayerStore
import di.i0_2
import pm.f_2

class ExchangeCodeContinuation(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {

    private val mainScope = scopeProvider.createMainScope()
    /**
     * Last handled flag; handlers compare against it to detect transitions before
     * processPlaybackUpdate overwrites it.
     */
    private var playbackState = store.playbackState.playback.value
    /**
     * Set when a stall starts and read by onPlaying when the stall ends, so Playing is not
     * reported twice.
     */
    private var wasPlayingBeforeStall = false

    init {
        playbackState = store.playbackState.playback.value

        f_2.X0(f_2.i1(::processPlaybackUpdate, store.playbackState.playback.asFlow()), mainScope)
    }

    private fun processPlaybackUpdate(playbackState: PlaybackFlag) {
        playbackTimeTranslator.update()

        when (playbackState) {
            PlaybackFlag.Play -> onPlay()
            PlaybackFlag.Playing -> onPlaying()
            PlaybackFlag.Paused -> onPaused()
            PlaybackFlag.Stalled -> onStallStarted()
            PlaybackFlag.Finished -> onPlaybackFinished()
            else -> { /* nothing to do */
            }
        }

        // Stored only after the handler runs, so handlers still see the previous flag here; the
        // parameter shadows this field.
        this.playbackState = playbackState
    }

    private val currentTime get() = store.playbackState.time.value

    private fun onPlaying() {
        getActivePlaybackService().play()

        // Example: Playing, Stalled, Playing emits only StallEnded on recovery, whereas Paused,
        // Stalled, Playing emits StallEnded and then Playing.
        if (playbackState == PlaybackFlag.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())

            // Playing was already reported if playback was ongoing when the stall started.
            if (!wasPlayingBeforeStall) {
                eventEmitter.emit(PlayerEvent.Playing(currentTime))

                if (isCasting()) {
                    eventEmitter.emit(PlayerEvent.CastPlaying())
                }
            }

            return
        }

        eventEmitter.emit(PlayerEvent.Playing(currentTime))

        if (isCasting()) {
            eventEmitter.emit(PlayerEvent.CastPlaying())
        }
    }

    private fun onStallStarted() {
        wasPlayingBeforeStall = playbackState == PlaybackFlag.Playing
        eventEmitter.emit(PlayerEvent.StallStarted())
    }

    private fun onPlaybackFinished() {
        eventEmitter.emit(PlayerEvent.PlaybackFinished())

        if (isCasting()) {
            eventEmitter.emit(PlayerEvent.CastPlaybackFinished())
        }
    }

    private fun onPaused() {
        if (playbackState == PlaybackFlag.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
        }

        // Pause is forwarded only when the store holds no suppression reason, but StallEnded above
        // is emitted either way.
        if (store.playbackState.suppression.value == null) {
            getActivePlaybackService().pause()
        }
    }

    private fun onPlay() {
        getActivePlaybackService().play()
    }

    private fun isCasting() = CastStateUtils.isCasting(store.remoteState.castState.value)

    /**
     * Throws if casting is reported while no remote service was supplied.
     */
    private fun getActivePlaybackService() = if (isCasting()) remotePlaybackService!! else localPlaybackService

    override fun dispose() {
        i0_2.E0(mainScope, null)
    }
}

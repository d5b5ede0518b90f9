/*
 * Keeps the active source's metadata track in step with playback and re-emits what the track
 * delivers as PlayerEvent.Metadata events. At construction the service attaches an
 * ExoPlayerListener to the player and subscribes handlers for player events. Seek and TimeShift
 * disable the track. Seeked, TimeShifted and the first Playing after a reset seek it to the
 * current time. TimeChanged feeds it the time on a coroutine. A playlist transition moves the
 * metadata listener to the new source's track, and dispose undoes every registration.
 */
package com.bitmovin.player.core.metadata2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.providers2.MetadataTimeFactory
import com.bitmovin.player.core.providers2.MetadataTrack
import com.bitmovin.player.core.store.PlayerStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DefaultMetadataService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: AnalyticsSink,
) : MetadataService {

    /**
     * Shares the store, source provider and emitter with this service; it is reset on each
     * playlist transition and disposed first in dispose.
     */
    private val exoPlayerListener: ExoPlayerListener = ExoPlayerListener(
        scopeProvider,
        store,
        sourceProvider,
        eventEmitter,
        exoPlayer,
    )

    /**
     * Runs the TimeChanged updates; cancelling it in dispose drops any update still pending.
     */
    private val metadataScope: CoroutineScope = scopeProvider.createMainScope()

    // When set, the next Playing event re-syncs the metadata track to the playback time
    private var timeUpdatesEnabled = true

    init {
        exoPlayer.addListener(exoPlayerListener)
        exoPlayer.addAnalyticsListener(exoPlayerListener)
        // Wires up whichever source is already active; there is no previous track, so from is
        // null.
        switchTrack(null, currentTrack())

        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::handlePlaylistTransition)
        eventEmitter.on(PlayerEvent.Playing::class, ::handlePlaying)
        eventEmitter.on(PlayerEvent.TimeShifted::class, ::handleTimeShifted)
        eventEmitter.on(PlayerEvent.TimeShift::class, ::handleTimeShift)
        eventEmitter.on(PlayerEvent.Seeked::class, ::handleSeeked)
        eventEmitter.on(PlayerEvent.Seek::class, ::handleSeek)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::handlePlaybackFinished)
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::handleTimeChanged)
    }

    /**
     * Takes the listener shape the track expects; only the holder's metadata and type go into the
     * event.
     */
    private fun emitMetadata(timestamp: Long, holder: MetadataHolder) {
        eventEmitter.emit(PlayerEvent.Metadata(holder.metadata, holder.type))
    }

    private fun handlePlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        // The casts assume every playlist entry is an InternalSource; any other type throws
        // ClassCastException here.
        val fromSource = event.from as InternalSource
        val toSource = event.to as InternalSource
        switchTrack(fromSource.metadataTrack, toSource.metadataTrack)
        // Re-arms the flag so the next Playing event seeks the new track to its playback time.
        timeUpdatesEnabled = true
        exoPlayerListener.reset()
    }

    /**
     * The old track loses its listener and is reset before the new one gets the listener and is
     * enabled; either side may be null.
     */
    private fun switchTrack(from: MetadataTrack<MetadataHolder>?, to: MetadataTrack<MetadataHolder>?) {
        from?.apply {
            setMetadataListener(null)
            reset()
        }
        to?.apply {
            setMetadataListener(::emitMetadata)
            enable()
        }
    }

    private fun handlePlaying(event: PlayerEvent.Playing) {
        // The flag is cleared by seekMetadataTo, so only the first Playing after a reset,
        // transition or finish re-syncs; later Playing events, such as resuming from pause, do
        // nothing.
        if (!timeUpdatesEnabled) return

        seekMetadataTo(event.time)
    }

    private fun handleSeek(event: PlayerEvent.Seek) {
        // The track stays disabled until Seeked re-enables and repositions it.
        pauseMetadata()
    }

    private fun handleTimeShift(event: PlayerEvent.TimeShift) {
        pauseMetadata()
    }

    private fun handleSeeked(event: PlayerEvent.Seeked) {
        // Uses the store's playback time, which may be null; then the track is only re-enabled.
        seekMetadataTo(store.playbackState.playbackTime.value)
    }

    private fun handleTimeShifted(event: PlayerEvent.TimeShifted) {
        seekMetadataTo(store.playbackState.playbackTime.value)
    }

    private fun handlePlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        // Resetting and re-arming the flag lets a replay re-sync on its first Playing event.
        currentTrack()?.reset()
        timeUpdatesEnabled = true
    }

    private fun handleTimeChanged(event: PlayerEvent.TimeChanged) {
        currentTrack()?.let {
            // Each TimeChanged launches its own coroutine; event.time is in seconds, e.g. 12.5
            // becomes fromSeconds(12.5).
            metadataScope.launch {
                it.updateTime(MetadataTimeFactory.fromSeconds(event.time))
            }
        }
    }

    /**
     * With a time of 30.0 the track is enabled and sought to fromSeconds(30.0); with null it is
     * only enabled.
     */
    private fun seekMetadataTo(playbackTime: Double?) {
        timeUpdatesEnabled = false

        if (playbackTime == null) {
            currentTrack()?.enable()
        } else {
            currentTrack()?.apply {
                enable()
                seekTo(MetadataTimeFactory.fromSeconds(playbackTime))
            }
        }
    }

    private fun pauseMetadata() {
        currentTrack()?.disable()
    }

    private fun currentTrack(): MetadataTrack<MetadataHolder>? {
        // Null when no source is active, which turns every track operation above into a no-op.
        return sourceProvider.activeSource?.metadataTrack
    }

    override fun dispose() {
        exoPlayerListener.dispose()
        metadataScope.cancel()
        exoPlayer.removeAnalyticsListener(exoPlayerListener)
        exoPlayer.removeListener(exoPlayerListener)

        // Each handler is removed by the same function reference it was registered with.
        eventEmitter.off(::handlePlaylistTransition)
        eventEmitter.off(::handlePlaying)
        eventEmitter.off(::handleTimeShifted)
        eventEmitter.off(::handleTimeShift)
        eventEmitter.off(::handleSeeked)
        eventEmitter.off(::handleSeek)
        eventEmitter.off(::handlePlaybackFinished)
        eventEmitter.off(::handleTimeChanged)
    }
}

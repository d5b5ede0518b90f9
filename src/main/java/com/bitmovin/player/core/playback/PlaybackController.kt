/*
 * Implements PlaybackService on top of an ExoPlayer3 instance. Play, pause, speed and seek-mode
 * calls become ExoPlayer3 property writes. Seeks and time shifts go either to timeShiftService or
 * to the PlaybackTimeListener held as seekService. A few mutable fields carry state between calls,
 * chiefly dvrWindowExceeded: it lets a DvrWindowExceeded event that arrives while the store's
 * playback flag does not ask for a reset be acted on by the next play(). Construction registers
 * one PlayerEvent handler and two ExoPlayer listeners, and only three of their callbacks do work,
 * re-emitting first-frame, dropped-frame and video-size events as PlayerEvents; dispose() removes
 * all three registrations.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayer3
import com.bitmovin.player.core.latency.PlaybackTimeListener
import com.bitmovin.player.core.providers2.MetadataTimeFactory
import com.bitmovin.player.core.state.PlaybackFlag
import com.bitmovin.player.core.state.shouldResetTimeShift
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.PlayerStoreUtils
import java.io.IOException
import kotlinx.coroutines.cancel

/**
 * Each PlaybackService method either writes an ExoPlayer3 property directly or passes a time
 * through to timeShiftService or seekService. The controller itself never computes a playback
 * position.
 */
internal class PlaybackController(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val configService: PlayerConfigService,
    private val exoPlayer: ExoPlayer3,
    private val sourceProvider: SourceProvider,
    private val timeShiftService: TimeShiftService,
    private val seekService: PlaybackTimeListener
) : PlaybackService {

    /**
     * Main-thread scope created per controller. Once dispose() cancels it, coroutines launched in
     * it will not run.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * Set when a DvrWindowExceeded event arrives but the current playback flag does not call for
     * an immediate reset; play() then performs the reset. seekTo, timeShift, resetTimeShift and
     * resetState all clear it.
     */
    private var dvrWindowExceeded: Boolean = false
    /**
     * Stays 0 until setVolume stores a positive value. While it is 0, setPlaybackSpeed applies
     * speeds to exoPlayer directly; otherwise it only records them.
     */
    private var speedOverride: Float = 0.0f
    /**
     * Last speed accepted by setPlaybackSpeed, starting at 1.0. getPlaybackSpeed returns it
     * whether or not it was pushed to exoPlayer.
     */
    private var playbackSpeed: Float = 1.0f
    /**
     * Running total of frames reported through onDroppedVideoFrames. Only resetState sets it back
     * to 0.
     */
    private var droppedFrames: Int = 0
    private var seekPending: Boolean = false
    /**
     * Set at the end of dispose(); only onDvrWindowExceeded checks it.
     */
    private var disposed: Boolean = false

    /**
     * Read from the store on every access, so each check sees the current flag rather than a value
     * captured at construction.
     */
    private val playbackState: PlaybackFlag
        get() = store.playbackState.playbackFlag.value

    /**
     * Called once from init, so the instance starts with zeroed counters and a cleared DVR flag.
     */
    private fun resetState() {
        droppedFrames = 0
        dvrWindowExceeded = false
        seekPending = false
    }

    /**
     * Clears the DVR flag, then moves to time-shift 0 through timeShift, which goes through seekTo
     * and clears the flag a second time after the move.
     */
    private fun resetTimeShift() {
        dvrWindowExceeded = false
        timeShift(0.0)
    }

    /**
     * Handler registered in init for DvrWindowExceeded. If playbackState.shouldResetTimeShift is
     * true, the shift is reset at once and the flag ends false. Otherwise the flag stays true and
     * the reset waits for the next play(). Events that arrive after dispose() are dropped by the
     * disposed check.
     */
    private fun onDvrWindowExceeded(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.DvrWindowExceeded) {
        if (disposed) return

        dvrWindowExceeded = true
        if (playbackState.shouldResetTimeShift) {
            resetTimeShift()
        }
    }

    /**
     * Common end point for seeks that name a source: the source, time and isInterrupted flag reach
     * seekService.notifyTimeUpdate unchanged.
     */
    private fun performSeekToSource(source: InternalSource, time: Double, isInterrupted: Boolean) {
        seekService.notifyTimeUpdate(source, time, isInterrupted)
    }

    /**
     * isInterrupted is true for every playback flag except Finished, so a segment seek after
     * playback has ended is passed on as not interrupted.
     */
    override fun seekToSegment(to: InternalSource, time: Double) {
        performSeekToSource(to, time, isInterrupted = playbackState != PlaybackFlag.Finished)
    }

    /**
     * Only sets how exoPlayer will snap later seeks; it moves nothing itself. A null mode is
     * treated as Exact, so seekWithMode(null) sets SeekParameters.EXACT, while
     * SeekMode.PreviousSync sets SeekParameters.PREVIOUS_SYNC.
     */
    override fun seekWithMode(mode: SeekMode?) {
        val seekParameters = when (mode ?: SeekMode.Exact) {
            SeekMode.Exact -> SeekParameters.EXACT
            SeekMode.NextSync -> SeekParameters.NEXT_SYNC
            SeekMode.ClosestSync -> SeekParameters.CLOSEST_SYNC
            SeekMode.PreviousSync -> SeekParameters.PREVIOUS_SYNC
        }
        exoPlayer.setSeekParameters(seekParameters)
    }

    /**
     * Delegates the move to timeShiftService and only then clears dvrWindowExceeded, so a pending
     * DVR reset is dropped once any explicit seek or time shift has run.
     */
    override fun seekTo(time: Double, shouldResetTimeShift: Boolean) {
        timeShiftService.seekTo(time, shouldResetTimeShift)
        dvrWindowExceeded = false
    }

    override fun setVolume(volume: Float) {
        if (volume < 0f) {
            return // dont accept negative values
        }
        speedOverride = volume
        if (volume == 0f) {
            exoPlayer.playbackParameters = PlaybackParameters(playbackSpeed, exoPlayer.playbackParameters.pitch)
            return
        }
        exoPlayer.playbackParameters = PlaybackParameters(speedOverride, exoPlayer.playbackParameters.pitch)
    }

    /**
     * Looks up the current source at call time and forwards the time unchanged. The second
     * argument reaches seekService as its isInterrupted flag.
     */
    override fun seekRelative(time: Double, shouldResetTimeShift: Boolean) {
        val currentSource = sourceProvider.getCurrentSource()

        performSeekToSource(currentSource, time, shouldResetTimeShift)
    }

    /**
     * Undoes what init registered: the DVR handler and both ExoPlayer listeners. disposed is set
     * last, and from then on onDvrWindowExceeded returns without acting. No other method checks
     * the flag.
     */
    override fun dispose() {
        scope.cancel()
        eventEmitter.off(::onDvrWindowExceeded)
        exoPlayer.removeListener(playerListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)
        disposed = true
    }

    /**
     * Returns the stored requested speed, 1.0 by default, rather than reading
     * exoPlayer.playbackParameters.
     */
    override fun getPlaybackSpeed(): Float = playbackSpeed

    /**
     * Asks exoPlayer on every call whether its current media item is live; nothing is cached here.
     */
    override fun isLive() = exoPlayer.isCurrentMediaItemLive

    /**
     * Picks the seek target by replay mode. LastSource picks the final source and any other mode
     * picks the first. With sources [A, B, C], LastSource seeks C to 0.0 and any other mode seeks
     * A. The list must be non-empty, because first() and last() throw NoSuchElementException on an
     * empty list. The seek is sent before the store is reset.
     */
    override fun release() {
        val source = when (configService.playbackConfig.replayMode) {
            ReplayMode.LastSource -> sourceProvider.getSources().last()
            else -> sourceProvider.getSources().first()
        }
        performSeekToSource(source, 0.0, isInterrupted = false)
        PlayerStoreUtils.reset(store, eventEmitter)
    }

    override fun getPlaybackQualityIndex(): Int = droppedFrames

    /**
     * Only clears playWhenReady. The DVR flag is left as it is, so a pending reset still happens
     * on the next play().
     */
    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    /**
     * playWhenReady is set before a pending DVR reset runs, so the reset seek happens with
     * playback already requested. With no reset pending, play() only sets playWhenReady.
     */
    override fun play() {
        exoPlayer.playWhenReady = true
        if (dvrWindowExceeded) {
            resetTimeShift()
        }
    }

    /**
     * Seeks within the current source. The flag passed on is true unless playback is Finished, the
     * same rule seekToSegment uses.
     */
    override fun seek(time: Double) {
        seekRelative(time, playbackState != PlaybackFlag.Finished)
    }

    /**
     * Zero and negative speeds are dropped with no change. A valid speed is always stored, but it
     * reaches exoPlayer only while speedOverride is 0, with the current pitch carried over.
     * Example: with speedOverride 0, setPlaybackSpeed(1.5f) sets exoPlayer to speed 1.5 at its
     * existing pitch, and getPlaybackSpeed then returns 1.5.
     */
    override fun setPlaybackSpeed(speed: Float) {
        if (speed <= 0) {
            return // ignore invalid speed values
        }
        playbackSpeed = speed
        if (speedOverride == 0f) {
            exoPlayer.playbackParameters = PlaybackParameters(playbackSpeed, exoPlayer.playbackParameters.pitch)
        }
    }

    /**
     * Always asks for a time-shift reset, so timeShiftService.seekTo receives true. resetTimeShift
     * relies on this with time 0.0.
     */
    override fun timeShift(time: Double) {
        seekTo(time, true)
    }

    /**
     * Only onRenderedFirstFrame acts here, emitting RenderFirstFrame each time exoPlayer reports a
     * first rendered frame; every other callback is an empty override.
     */
    private val playerListener = object : Player.Listener {
        @Deprecated("Deprecated in Java")
        override fun onCues(cues: MutableList<Cue>) {}

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

        override fun onCues(cueGroup: CueGroup) {}

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

        override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) {}

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

        override fun onTracksChanged(tracks: Tracks) {}

        override fun onMetadata(metadata: Metadata) {}

        override fun onIsLoadingChanged(isLoading: Boolean) {}

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {}

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

        override fun onPlaybackStateChanged(playbackState: Int) {}

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

        override fun onIsPlayingChanged(isPlaying: Boolean) {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        override fun onPlayerErrorChanged(error: PlaybackException?) {}

        override fun onPlayerError(error: PlaybackException) {}

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {}

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

        override fun onAudioSessionIdChanged(audioSessionId: Int) {}

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

        override fun onVolumeChanged(volume: Float) {}

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

        override fun onVideoSizeChanged(videoSize: VideoSize) {}

        override fun onSurfaceSizeChanged(width: Int, height: Int) {}

        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

        override fun onEvents(player: Player, events: Player.Events) {}

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    }

    /**
     * Only onDroppedVideoFrames and onVideoSizeChanged do work here; every other callback is an
     * empty override. Video size changes are therefore emitted from this listener, not from
     * playerListener.
     */
    private val analyticsListener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {}

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean) {}

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(
            eventTime: EventTime,
            playWhenReady: Boolean,
            playbackState: Int
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int) {}

        @Deprecated("Deprecated in Java")
        override fun onSeekStarted(eventTime: EventTime) {}

        override fun onDownstreamFormatChanged(
            eventTime: EventTime,
            mediaLoadData: MediaLoadData
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onVideoInputFormatChanged(eventTime: EventTime, format: Format) {}

        @Deprecated("Deprecated in Java")
        override fun onAudioInputFormatChanged(eventTime: EventTime, format: Format) {}

        @Deprecated("Deprecated in Java")
        override fun onDrmSessionAcquired(eventTime: EventTime) {}

        @Deprecated("Deprecated in Java")
        override fun onVideoSizeChanged(
            eventTime: EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onVideoDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializationDurationMs: Long
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onAudioDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializationDurationMs: Long
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onCues(eventTime: EventTime, cues: MutableList<Cue>) {}

        override fun onMetadata(eventTime: EventTime, metadata: Metadata) {}

        override fun onBandwidthEstimate(
            eventTime: EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
        }

        override fun onAudioCodecError(eventTime: EventTime, audioCodecError: Exception) {}

        override fun onVideoCodecError(eventTime: EventTime, videoCodecError: Exception) {}

        override fun onAudioDecoderReleased(eventTime: EventTime, decoderName: String) {}

        override fun onVideoDecoderReleased(eventTime: EventTime, decoderName: String) {}

        override fun onDrmKeysLoaded(eventTime: EventTime) {}

        override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) {}

        override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) {}

        override fun onPlaybackSuppressionReasonChanged(
            eventTime: EventTime,
            playbackSuppressionReason: Int
        ) {
        }

        override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {}

        override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {}

        override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {}

        override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {}

        override fun onPositionDiscontinuity(
            eventTime: EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
        }

        override fun onAvailableCommandsChanged(
            eventTime: EventTime,
            availableCommands: Player.Commands
        ) {
        }

        override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) {}

        override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {}

        override fun onMediaItemTransition(eventTime: EventTime, mediaItem: MediaItem?, reason: Int) {}

        override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) {}

        override fun onAudioAttributesChanged(
            eventTime: EventTime,
            audioAttributes: AudioAttributes
        ) {
        }

        override fun onVolumeChanged(eventTime: EventTime, volume: Float) {}

        override fun onDeviceVolumeChanged(eventTime: EventTime, volume: Int, muted: Boolean) {}

        override fun onDeviceInfoChanged(eventTime: EventTime, deviceInfo: DeviceInfo) {}

        // Adds this report's count to the running total, which getPlaybackQualityIndex returns.
        // The emitted event carries only this report's count, with elapsedMs passed through
        // MetadataTimeFactory.convert. Example: with a total of 3, a report of 5 frames raises the
        // total to 8, and the event carries 5.
        override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
            this@PlaybackController.droppedFrames = getPlaybackQualityIndex() + droppedFrames
            eventEmitter.emit(PlayerEvent.DroppedVideoFrames(droppedFrames, MetadataTimeFactory.convert(elapsedMs)))
        }

        override fun onMediaMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) {}

        override fun onPlaylistMetadataChanged(eventTime: EventTime, playlistMetadata: MediaMetadata) {}

        override fun onSeekBackIncrementChanged(eventTime: EventTime, seekBackIncrementMs: Long) {}

        override fun onSeekForwardIncrementChanged(
            eventTime: EventTime,
            seekForwardIncrementMs: Long
        ) {
        }

        override fun onMaxSeekToPreviousPositionChanged(
            eventTime: EventTime,
            maxSeekToPreviousPositionMs: Long
        ) {
        }

        override fun onTrackSelectionParametersChanged(
            eventTime: EventTime,
            taskSelectionParams: TrackSelectionParameters
        ) {
        }

        override fun onCues(eventTime: EventTime, cueGroup: CueGroup) {}

        override fun onVideoDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
        }

        override fun onVideoInputFormatChanged(
            eventTime: EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
        }

        override fun onAudioDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
        }

        override fun onAudioInputFormatChanged(
            eventTime: EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
        }

        override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) {}

        override fun onEvents(player: Player, events: AnalyticsListener.Events) {}

        override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {}

        override fun onVideoDisabled(
            eventTime: EventTime,
            decoderCounters: DecoderCounters
        ) {
        }

        override fun onVideoFrameProcessingOffset(
            eventTime: EventTime,
            totalProcessingOffsetUs: Long,
            frameCount: Int
        ) {
        }

        // Emits VideoSizeChanged with the display aspect ratio width × pixelWidthHeightRatio /
        // height. Example: 1920×1080 at ratio 1.0 gives about 1.778, and 1440×1080 at ratio 4/3
        // gives the same 1.778.
        override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
            val width = videoSize.width
            val height = videoSize.height
            val aspectRatio = when {
                // Tested first because VideoSize.UNKNOWN also has height 0. Yielding null makes
                // the elvis return skip the event entirely.
                videoSize == VideoSize.UNKNOWN -> {
                    // unknown video size, thus no video aspect ratio available
                    null
                }
                // Reached for any other zero-height size, which keeps the division below from
                // producing an Infinity or NaN ratio.
                height == 0 -> {
                    // assume a 1:1 aspect ratio when the height is 0
                    1.0f
                }
                else -> {
                    // Multiplying the Int width by the Float ratio makes the division floating
                    // point, so 1920 / 1080 is not truncated to 1.
                    width * videoSize.pixelWidthHeightRatio / height
                }
            } ?: return

            eventEmitter.emit(PlayerEvent.VideoSizeChanged(width, height, aspectRatio))
        }

        override fun onRenderedFirstFrame(
            eventTime: EventTime,
            output: Any,
            renderTimeMs: Long
        ) {
        }

        override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {}

        override fun onAudioDisabled(
            eventTime: EventTime,
            decoderCounters: DecoderCounters
        ) {
        }

        override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) {}

        override fun onAudioTrackInitialized(
            eventTime: EventTime,
            audioTrackConfig: AudioSink.AudioTrackConfig
        ) {
        }

        override fun onAudioTrackReleased(
            eventTime: EventTime,
            audioTrackConfig: AudioSink.AudioTrackConfig
        ) {
        }

        override fun onAudioPositionAdvancing(eventTime: EventTime, playoutStartSystemTimeMs: Long) {}

        override fun onAudioUnderrun(
            eventTime: EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) {
        }

        override fun onDrmKeysRestored(eventTime: EventTime) {}

        override fun onDrmKeysRemoved(eventTime: EventTime) {}

        override fun onDrmSessionReleased(eventTime: EventTime) {}

        override fun onLoadStarted(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        override fun onLoadCompleted(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        override fun onLoadCanceled(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        override fun onLoadError(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
        }

        override fun onUpstreamDiscarded(
            eventTime: EventTime,
            mediaLoadData: MediaLoadData
        ) {
        }

        override fun onSkipSilenceEnabledChanged(eventTime: EventTime, skipSilenceEnabled: Boolean) {}

        override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {}

        override fun onTimelineChanged(eventTime: EventTime, reason: Int) {}

        override fun onPlayerReleased(eventTime: EventTime) {}

        override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {}

        override fun onPlayerErrorChanged(eventTime: EventTime, error: PlaybackException?) {}
    }

    // runs after the listeners above are created, so they are registered non-null
    init {
        // Pairs with the off() call in dispose(), which passes the same function reference.
        eventEmitter.on(PlayerEvent.DvrWindowExceeded::class, ::onDvrWindowExceeded)
        // Puts droppedFrames, dvrWindowExceeded and seekPending at their starting values before
        // any exoPlayer callback is attached.
        resetState()

        // Both listeners stay attached until dispose() removes them.
        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsListener)
    }
}

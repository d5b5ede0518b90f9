/*
 * Subscribes a Media3 analytics listener to the player and turns position discontinuities into
 * SourceChanged actions on the PlayerStore. The init block registers the listener on the
 * AnalyticsSink while the binding is being constructed, and dispose removes that same listener
 * instance. Of all the overridden callbacks, only onPositionDiscontinuity with old and new
 * positions does any work. It looks up the media item of the new window in the event's timeline,
 * formats its id, converts the period uid and dispatches both to the store. Every other callback
 * has an empty body, so those events leave the store untouched.
 */
package com.bitmovin.player.core.factory

import androidx.media3.common.DeviceInfo
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.MediaItemIdFormatter
import com.bitmovin.player.core.exoplayer.getMediaItemHolder
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.PlayerStoreAction
import com.bitmovin.player.core.playback.SourceProvider
import java.io.IOException

/**
 * The store receives the dispatched actions and the sink is where the listener is added and
 * removed; the binding reacts to player events from construction until dispose.
 */
internal class AnalyticsBinding(
    val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: AnalyticsSink,
) : Disposable {
    /**
     * Kept in a field so that the very same instance reaches both addAnalyticsListener and
     * removeAnalyticsListener. Because it reads the outer store, the listener keeps this binding
     * reachable from the player until dispose runs.
     */
    private val listener = object : AnalyticsListener {
        // Left empty: the individual callbacks below are the only hooks used, so the batched
        // Events summary that Media3 delivers after them is ignored.
        override fun onEvents(player: Player, events: AnalyticsListener.Events) {}

        // Playback errors arrive here and in onPlayerErrorChanged, but neither callback forwards
        // them to the store.
        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {}

        // The downstream format and media load data are received but not recorded.
        override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        }

        // Load lifecycle callbacks for started, completed, canceled and error loads are all empty.
        // An IOException handed to onLoadError is neither rethrown nor stored here.
        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) {}

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) {}

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) {
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean,
        ) {
        }

        // Bandwidth and bitrate estimates are not passed on to the store.
        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long,
        ) {}

        // Media metadata changes are ignored, and so are playlist metadata and timed metadata
        // further down.
        override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        }

        // Reports the source whose period playback has moved to.
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // periodUid is null when the new position has no period, such as with an empty
            // timeline, and then nothing is dispatched. A null holder for the window index also
            // skips the dispatch silently.
            newPosition.periodUid?.let { periodUid ->
                eventTime.currentTimeline.getMediaItemHolder(newPosition.windowIndex)?.let { holder ->
                    val mediaItemId = MediaItemIdFormatter.formatId(holder.mediaItem)
                    // Converts the period uid of the new position into the PeriodUid that
                    // SourceChanged carries next to the formatted media item id.
                    val exoPeriodId = PeriodUid.fromUid(periodUid)
                    // Dispatched for every discontinuity reason, including seeks that stay inside
                    // the same period, so the store can receive SourceChanged several times with
                    // identical ids. Neither reason nor oldPosition is consulted.
                    store.dispatch(PlayerStoreAction.SourceChanged(mediaItemId, exoPeriodId))
                }
            }
        }

        // Reason-only overload; discontinuities are handled only by the overload above, which
        // carries the new position.
        override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {}

        override fun onPlaybackParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackParameters: PlaybackParameters,
        ) {}

        override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {}

        override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {}

        override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {}

        override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {}

        override fun onVideoFrameProcessingOffset(
            eventTime: AnalyticsListener.EventTime,
            totalProcessingOffsetUs: Long,
            frameCount: Int,
        ) {}

        // Video decoder, renderer and format callbacks from here on are all empty, in both their
        // older and newer overloads.
        override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {}

        override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}

        override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long,
        ) {}

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
        ) {}

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {}

        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {}

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {}

        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float,
        ) {}

        // Audio volume, session, decoder, sink and underrun callbacks are likewise empty.
        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {}

        override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {}

        override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {}

        override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {}

        override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}

        override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long,
        ) {}

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
        ) {}

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {}

        override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {}

        override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {}

        override fun onAudioUnderrun(
            eventTime: AnalyticsListener.EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long,
        ) {}

        override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {}

        override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {}

        override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {}

        override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {}

        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {}

        // Older combined state callback; like the split playback-state and play-when-ready
        // callbacks after it, it has an empty body.
        override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {}

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {}

        override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {}

        override fun onPlaybackSuppressionReasonChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackSuppressionReason: Int,
        ) {}

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {}

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {}

        override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {}

        override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {}

        override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {}

        override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {}

        override fun onMaxSeekToPreviousPositionChanged(
            eventTime: AnalyticsListener.EventTime,
            maxSeekToPreviousPositionMs: Long,
        ) {}

        override fun onTrackSelectionParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            trackSelectionParameters: TrackSelectionParameters,
        ) {}

        // Media item transitions are not used to report source changes; that comes only from the
        // position discontinuity handler above.
        override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {}

        override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, playlistMetadata: MediaMetadata) {}

        override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, error: PlaybackException?) {}

        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {}

        override fun onCues(eventTime: AnalyticsListener.EventTime, cues: MutableList<Cue>) {}

        // Timeline changes are not tracked here; the handler above reads the timeline from each
        // event's eventTime instead.
        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {}

        override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) {
        }

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {}

        override fun onAudioTrackReleased(
            eventTime: AnalyticsListener.EventTime,
            audioTrackConfig: AudioSink.AudioTrackConfig,
        ) {}

        override fun onAudioTrackInitialized(
            eventTime: AnalyticsListener.EventTime,
            audioTrackConfig: AudioSink.AudioTrackConfig,
        ) {}

        override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {}

        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {}

        // DRM key and session lifecycle callbacks are all empty, including both
        // onDrmSessionAcquired overloads.
        override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {}

        override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {}

        override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {}

        override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {}

        override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {}

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {}

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {}

        // Player release does not unregister anything; the listener is removed only through
        // dispose.
        override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {}

        override fun onCues(eventTime: AnalyticsListener.EventTime, cues: CueGroup) {}
    }

    init {
        // Registers during construction. The listener property is declared above this block
        // because Kotlin runs initializers in declaration order, and reading it earlier would not
        // compile.
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun dispose() {
        // Removes the instance added in init, after which new player events no longer reach the
        // store through this binding.
        exoPlayer.removeAnalyticsListener(listener)
    }
}

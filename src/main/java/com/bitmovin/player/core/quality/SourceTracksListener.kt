/*
 * Watches the player's analytics events and passes each track change that belongs to this source
 * to the MediaTrackTranslator, keyed by the matching period from the settings store. An anonymous
 * AnalyticsListener is added to the AnalyticsSink in init and removed in dispose, so it only
 * receives events between construction and disposal. Only onTracksChanged does any work; every
 * other callback is overridden with an empty body. The store state is read again on each tracks
 * event, so the period lookup uses whatever periods the store holds at that moment rather than a
 * snapshot taken at construction.
 */
package com.bitmovin.player.core.quality

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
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
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.analytics.AnalyticsListener.Events
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.TimelineFormatter
import com.bitmovin.player.core.factory.PeriodUid
import com.bitmovin.player.core.factory.matches
import com.bitmovin.player.core.store.PlayerSettings
import java.io.IOException

/**
 * Each instance serves the source named by sourceId. An event whose period maps to a different
 * source id is dropped before the store or the translator is touched, so a track change is only
 * translated by the instance whose sourceId matches.
 */
internal class SourceTracksListener(
    private val sourceId: String,
    private val store: PlayerSettings,
    private val mediaTrackTranslator: MediaTrackTranslator,
    private val exoPlayer: AnalyticsSink,
) : Disposable {
    /**
     * The listener is stored in a field so that dispose removes the very object that init added. A
     * freshly created listener would be a different instance and would not match the one that is
     * registered.
     */
    private val analyticsListener = object : AnalyticsListener {
        // Only forwards track changes of periods that belong to this source.
        override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
            // mediaPeriodId is null for events that are not tied to a media period. Those events
            // return here without translating anything.
            val mediaPeriodId = eventTime.mediaPeriodId ?: return
            // TimelineFormatter resolves the source id from the event's own timeline, not from a
            // cached one. That way, ownership is judged against the timeline that was current when
            // the event was produced.
            if (sourceId != TimelineFormatter.getSourceId(eventTime.timeline, mediaPeriodId)) return
            // The raw periodUid is wrapped in a PeriodUid and compared with matches against every
            // key in the store's periods map. The first key that matches wins, in the map's
            // iteration order. If no key matches, for example because the store has no entry for
            // that period yet, the method returns and the track change is lost.
            val periodKey = store.getState().periods.value.keys.firstOrNull { it.matches(PeriodUid.fromUid(mediaPeriodId.periodUid)) }
                ?: return
            // The translator receives the store's own period key rather than ExoPlayer's
            // MediaPeriodId. Downstream code therefore works with the same period identity that
            // the store uses.
            mediaTrackTranslator.translate(periodKey, tracks)
        }

        // From here to the end of the object, every override returns Unit and has no effect. They
        // include both the current signatures and their deprecated overloads.
        override fun onAudioCodecError(eventTime: EventTime, audioCodecError: Exception) = Unit
        override fun onAudioDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long,
        ) = Unit
        // This is a deprecated overload that is kept next to the newer signature above. The
        // annotation silences the deprecation warning that overriding it would otherwise raise.
        @Suppress("DEPRECATION") override fun onAudioDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializationDurationMs: Long,
        ) = Unit
        override fun onAudioDecoderReleased(eventTime: EventTime, decoderName: String) = Unit
        override fun onAudioPositionAdvancing(eventTime: EventTime, playoutStartSystemTimeMs: Long) = Unit
        override fun onAudioUnderrun(
            eventTime: EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long,
        ) = Unit
        override fun onAvailableCommandsChanged(eventTime: EventTime, availableCommands: Player.Commands) = Unit
        override fun onDrmKeysLoaded(eventTime: EventTime) = Unit
        override fun onDrmKeysRemoved(eventTime: EventTime) = Unit
        override fun onDrmKeysRestored(eventTime: EventTime) = Unit
        override fun onDrmSessionReleased(eventTime: EventTime) = Unit
        override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) = Unit
        // onEvents receives the Player instead of an EventTime. Even if it were given a body, it
        // would have no mediaPeriodId to filter by source.
        override fun onEvents(player: Player, events: Events) = Unit
        override fun onMediaItemTransition(eventTime: EventTime, mediaItem: MediaItem?, reason: Int) = Unit
        override fun onMetadata(eventTime: EventTime, metadata: Metadata) = Unit
        override fun onMaxSeekToPreviousPositionChanged(
            eventTime: EventTime,
            maxSeekToPreviousPositionMs: Long,
        ) = Unit
        override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) = Unit
        override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) = Unit
        override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, playbackSuppressionReason: Int) = Unit
        override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) = Unit
        // onLoadingChanged is the deprecated counterpart of onIsLoadingChanged on the next line.
        // Both are no-ops here.
        @Suppress("DEPRECATION") override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean) = Unit
        override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) = Unit
        override fun onTrackSelectionParametersChanged(eventTime: EventTime, parameters: TrackSelectionParameters) = Unit
        override fun onPlaylistMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) = Unit
        override fun onPositionDiscontinuity(
            eventTime: EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) = Unit
        // This is the deprecated position discontinuity overload without position info. Like the
        // newer overload above, it does nothing.
        @Suppress("DEPRECATION") override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int) = Unit
        override fun onLoadStarted(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) = Unit
        override fun onLoadError(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean,
        ) = Unit
        override fun onLoadCanceled(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) = Unit
        override fun onLoadCompleted(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) = Unit
        // Both onDrmSessionAcquired overloads are empty, so DRM session state has no effect on
        // track translation.
        @Suppress("DEPRECATION") override fun onDrmSessionAcquired(eventTime: EventTime) = Unit
        override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) = Unit
        override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) = Unit
        // Neither the deprecated list-based onCues nor the CueGroup variant forwards anything.
        // Text cues therefore do not pass through this listener.
        @Suppress("DEPRECATION") override fun onCues(eventTime: EventTime, cues: List<Cue>) = Unit
        override fun onCues(eventTime: EventTime, cueGroup: CueGroup) = Unit
        override fun onVolumeChanged(eventTime: EventTime, volume: Float) = Unit
        override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) = Unit
        override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) = Unit
        override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) = Unit
        // The audio input format callbacks are ignored. Track information reaches the translator
        // only through the Tracks object in onTracksChanged, not through per-format events.
        @Suppress("DEPRECATION") override fun onAudioInputFormatChanged(eventTime: EventTime, format: Format) = Unit
        override fun onAudioInputFormatChanged(
            eventTime: EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) = Unit
        override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) = Unit
        override fun onAudioTrackInitialized(eventTime: EventTime, audioTrackConfig: AudioSink.AudioTrackConfig) = Unit
        override fun onAudioTrackReleased(eventTime: EventTime, audioTrackConfig: AudioSink.AudioTrackConfig) = Unit
        override fun onSkipSilenceEnabledChanged(eventTime: EventTime, skipSilenceEnabled: Boolean) = Unit
        override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) = Unit
        override fun onVideoDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long,
        ) = Unit
        @Suppress("DEPRECATION") override fun onVideoDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializationDurationMs: Long,
        ) = Unit
        // The video input format overloads are ignored in the same way as the audio ones.
        @Suppress("DEPRECATION") override fun onVideoInputFormatChanged(eventTime: EventTime, format: Format) = Unit
        override fun onVideoInputFormatChanged(
            eventTime: EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) = Unit
        override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) = Unit
        override fun onVideoFrameProcessingOffset(
            eventTime: EventTime,
            totalProcessingOffsetUs: Long,
            frameCount: Int,
        ) = Unit
        override fun onVideoCodecError(eventTime: EventTime, videoCodecError: Exception) = Unit
        // The deprecated and current onVideoSizeChanged overloads are both empty.
        @Suppress("DEPRECATION") override fun onVideoSizeChanged(
            eventTime: EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float,
        ) = Unit
        override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) = Unit
        override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) = Unit
        override fun onVideoDecoderReleased(eventTime: EventTime, decoderName: String) = Unit
        override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) = Unit
        override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) = Unit
        override fun onBandwidthEstimate(
            eventTime: EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long,
        ) = Unit
        // onSeekStarted is deprecated and empty. Seeking does not trigger a translation by itself;
        // only a subsequent onTracksChanged would.
        @Suppress("DEPRECATION") override fun onSeekStarted(eventTime: EventTime) = Unit
        override fun onDownstreamFormatChanged(
            eventTime: EventTime,
            mediaLoadData: MediaLoadData,
        ) = Unit
        override fun onUpstreamDiscarded(
            eventTime: EventTime,
            mediaLoadData: MediaLoadData,
        ) = Unit
        override fun onPlayerError(eventTime: EventTime, error: PlaybackException) = Unit
        override fun onPlayerErrorChanged(eventTime: EventTime, error: PlaybackException?) = Unit
        // A player release does not unregister this listener. Unregistering happens only through
        // dispose.
        override fun onPlayerReleased(eventTime: EventTime) = Unit
        // The deprecated onPlayerStateChanged is a no-op, alongside onPlayWhenReadyChanged.
        @Suppress("DEPRECATION") override fun onPlayerStateChanged(eventTime: EventTime, playWhenReady: Boolean, playbackState: Int) = Unit
        override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) = Unit
        // Timeline changes are not tracked here. Source ownership is computed again from
        // eventTime.timeline on each tracks event instead.
        override fun onTimelineChanged(eventTime: EventTime, reason: Int) = Unit
        override fun onMediaMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) = Unit
        override fun onDeviceVolumeChanged(eventTime: EventTime, volume: Int, muted: Boolean) = Unit
        override fun onDeviceInfoChanged(eventTime: EventTime, deviceInfo: DeviceInfo) = Unit
        override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) = Unit
        // onRenderedFirstFrame and the remaining seek increment callbacks below are empty and
        // complete the interface.
        override fun onRenderedFirstFrame(
            eventTime: EventTime,
            output: Any,
            renderTimeMs: Long,
        ) = Unit
        override fun onSeekBackIncrementChanged(eventTime: EventTime, seekBackIncrementMs: Long) = Unit
        override fun onSeekForwardIncrementChanged(eventTime: EventTime, seekForwardIncrementMs: Long) = Unit
    }

    /**
     * Registration happens in init, which runs after the analyticsListener property initializer
     * because it is declared later in the class. Moving this block above the property would pass a
     * listener that has not been initialized yet.
     */
    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    /**
     * This removes the listener registered in init, detaching this instance from the sink. After
     * that, track changes no longer reach the translator through this listener.
     */
    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}

/*
 * Keeps a per-track-type list of selectable qualities in step with the player, and turns quality
 * ids into track-selector overrides. Analytics callbacks and playlist transitions feed it: a
 * changed track group rebuilds qualities, and a changed input format becomes the pending quality
 * through selectFormat. selectQuality works the other way, writing an override (or clearing
 * overrides for "auto") and moving currentQuality. Subclasses supply quality creation, labels,
 * mime-type support and readiness through the abstract methods. attach must be called to register
 * the listeners; dispose unregisters them, resets state and sets the disposed flag that the format
 * callbacks, posted tasks and trackFilter check.
 */
package com.bitmovin.player.core.quality

import android.os.Handler
import android.util.Pair

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.b_2
import androidx.media3.exoplayer.analytics.c_2
import androidx.media3.exoplayer.source.q_2
import androidx.media3.exoplayer.source.v_2
import androidx.media3.exoplayer.trackselection.a0_2
import androidx.media3.exoplayer.trackselection.b0_2
import androidx.media3.exoplayer.trackselection.i_2
import androidx.media3.exoplayer.trackselection.j_2
import androidx.media3.exoplayer.trackselection.w_2
import androidx.media3.exoplayer.trackselection.y_2

import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.mediaext.LabelFormatter
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.PlayerConfig2
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.providers2.PlayerUtil
import com.bitmovin.player.core.trackselection.CallbackAdaptiveTrackSelection
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelector

import i4.f_2
import i4.i0_2
import i4.j1_2
import i4.k1_2
import i4.l0_2
import i4.n0
import i4.o1_2
import i4.o_2
import i4.q1_2
import i4.r0_2
import i4.s1_2
import i4.t0_2
import i4.t_2
import i4.w0_2
import i4.x0_2

import q4.p_2

import java.io.IOException
import java.util.ArrayList
import java.util.UUID

/**
 * The constructor runs reset and then onInit. trackType is compared with the i.j of track entries
 * and the h.j of overrides to pick out this selector's own tracks.
 */
internal abstract class BaseQualitySelector<E : Quality>(
    private val trackType: Int,
    private val defaultQuality: E,
    protected var eventEmitter: EventEmitter3,
    protected var sourceProvider: SourceProvider,
    protected var trackSupport: PlayerConfig2,
    protected var playerAnalytics: AnalyticsSink,
    protected var trackSelector: CodecPriorityTrackSelector,
    protected var trackSelectorHelper: androidx.media3.exoplayer.trackselection.v_2,
    private var handler: Handler
) : Disposable {

    /**
     * Set only by dispose; read by trackFilter, the input-format callbacks, updateTrackGroup and
     * the task posted on playlist transition.
     */
    private var disposed = false

    /**
     * Starts at defaultQuality and goes back to it on reset or "auto". It is changed through
     * setCurrentQuality, so onQualityChanged fires once per real change.
     */
    protected var currentQuality: E?
    protected var pendingQuality: E?
    protected var currentTrackGroup: j1_2?
    protected var qualities = mutableListOf<E>()
    /**
     * Lets selectFormat drop repeats of the same format.
     */
    protected var selectedFormat: t_2?

    protected var trackFilter: CallbackAdaptiveTrackSelection.TrackIndexSelector
    /**
     * Held as one instance so that dispose can pass to off the same object that attach passed to
     * on.
     */
    private val playlistTransitionHandler: EventListener<PlayerEvent.PlaylistTransition>
    private val analyticsListener: AnalyticsListener

    init {
        
        selectedFormat = null
        currentTrackGroup = null
        currentQuality = defaultQuality
        pendingQuality = null
        qualities = mutableListOf()

        // Redirects the selection to the track whose id the selected track's id maps to
        trackFilter = CallbackAdaptiveTrackSelection.TrackIndexSelector { group, _, index ->
            if (disposed || !isReady()) return@TrackIndexSelector -1
            // A track counts only if its h is a known quality id; formatLabel then maps that id to
            // the target track. Example: if index 3 has h "a" and formatLabel("a") is "b", which
            // sits at index 0, the result is 0. A null label, a label equal to "a", or no "b" in
            // the group all give -1.
            val format = group.k[index]
            findQualityById(format.h) ?: return@TrackIndexSelector -1
            val label = formatLabel(format.h)
            if (label != null && label != format.h) {
                return@TrackIndexSelector indexOfTrackId(group, label)
            }
            -1
        }

        playlistTransitionHandler = EventListener(::onPlaylistTransition)

        analyticsListener = object : AnalyticsListener {
            // Input-format changes reach onAnalyticsFormatChanged only from the callback that
            // matches this selector: the video callback when trackType is 2, the audio callback
            // when it is 1.
            override fun onVideoInputFormatChanged(eventTime: b_2, format: t_2, decoderReuseEvaluation: androidx.media3.exoplayer.g_2?) {
                if (trackType == 2 && !disposed) {
                    onAnalyticsFormatChanged(eventTime, format)
                }
            }
            override fun onAudioInputFormatChanged(eventTime: b_2, format: t_2, decoderReuseEvaluation: androidx.media3.exoplayer.g_2?) {
                if (trackType == 1 && !disposed) {
                    onAnalyticsFormatChanged(eventTime, format)
                }
            }
            override fun onTracksChanged(eventTime: b_2, tracks: q1_2) {
                // Takes the first entry whose i.j equals trackType and whose d() is true. When
                // none matches, group is null and buildQualities empties qualities.
                val group = tracks.h.firstOrNull { ti ->
                    ti.i.j == trackType && ti.d()
                }?.i
                if (!PlayerUtil.areObjectsEqual(currentTrackGroup, group)) {
                    currentTrackGroup = group
                    buildQualities(group)
                }
            }
            
            // The remaining overrides do nothing; only the three callbacks above affect state.
            @Deprecated("Deprecated in Java")
            override fun onAudioDecoderInitialized(eventTime: b_2, decoderName: String, initializedTimestampMs: Long) = Unit
            override fun onAudioDecoderInitialized(eventTime: b_2, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) = Unit
            @Deprecated("Deprecated in Java")
            override fun onAudioInputFormatChanged(eventTime: b_2, format: t_2) = Unit
            override fun onCues(eventTime: b_2, cues: k4.c_2) = Unit
            @Deprecated("Deprecated in Java")
            override fun onCues(eventTime: b_2, cues: MutableList<k4.a_2>) = Unit
            @Deprecated("Deprecated in Java")
            override fun onDrmSessionAcquired(eventTime: b_2) = Unit
            override fun onDrmSessionAcquired(eventTime: b_2, state: Int) = Unit
            @Deprecated("Deprecated in Java")
            override fun onPositionDiscontinuity(eventTime: b_2, reason: Int) = Unit
            override fun onPositionDiscontinuity(eventTime: b_2, oldPosition: w0_2, newPosition: w0_2, reason: Int) = Unit
            @Deprecated("Deprecated in Java")
            override fun onVideoDecoderInitialized(eventTime: b_2, decoderName: String, initializedTimestampMs: Long) = Unit
            override fun onVideoDecoderInitialized(eventTime: b_2, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) = Unit
            @Deprecated("Deprecated in Java")
            override fun onVideoInputFormatChanged(eventTime: b_2, format: t_2) = Unit
            @Deprecated("Deprecated in Java")
            override fun onVideoSizeChanged(eventTime: b_2, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) = Unit
            override fun onVideoSizeChanged(eventTime: b_2, videoSize: s1_2) = Unit
            override fun onAudioAttributesChanged(eventTime: b_2, audioAttributes: f_2) = Unit
            override fun onAudioCodecError(eventTime: b_2, audioCodecError: Exception) = Unit
            override fun onAudioDecoderReleased(eventTime: b_2, decoderName: String) = Unit
            override fun onAudioDisabled(eventTime: b_2, decoderCounters: androidx.media3.exoplayer.f_2) = Unit
            override fun onAudioEnabled(eventTime: b_2, decoderCounters: androidx.media3.exoplayer.f_2) = Unit
            override fun onAudioPositionAdvancing(eventTime: b_2, playoutStartSystemTimeMs: Long) = Unit
            override fun onAudioSessionIdChanged(eventTime: b_2, audioSessionId: Int) = Unit
            override fun onAudioSinkError(eventTime: b_2, audioSinkError: Exception) = Unit
            override fun onAudioTrackInitialized(eventTime: b_2, audioTrackConfig: p_2) = Unit
            override fun onAudioTrackReleased(eventTime: b_2, audioTrackConfig: p_2) = Unit
            override fun onAudioUnderrun(eventTime: b_2, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) = Unit
            override fun onAvailableCommandsChanged(eventTime: b_2, availableCommands: t0_2) = Unit
            override fun onBandwidthEstimate(eventTime: b_2, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) = Unit
            override fun onDeviceInfoChanged(eventTime: b_2, deviceInfo: o_2) = Unit
            override fun onDeviceVolumeChanged(eventTime: b_2, volume: Int, muted: Boolean) = Unit
            override fun onDownstreamFormatChanged(eventTime: b_2, mediaLoadData: v_2) = Unit
            override fun onDrmKeysLoaded(eventTime: b_2) = Unit
            override fun onDrmKeysRemoved(eventTime: b_2) = Unit
            override fun onDrmKeysRestored(eventTime: b_2) = Unit
            override fun onDrmSessionManagerError(eventTime: b_2, error: Exception) = Unit
            override fun onDrmSessionReleased(eventTime: b_2) = Unit
            override fun onDroppedVideoFrames(eventTime: b_2, droppedFrames: Int, elapsedMs: Long) = Unit
            override fun onEvents(player: x0_2, events: c_2) = Unit
            override fun onIsLoadingChanged(eventTime: b_2, isLoading: Boolean) = Unit
            override fun onIsPlayingChanged(eventTime: b_2, isPlaying: Boolean) = Unit
            override fun onLoadCanceled(eventTime: b_2, loadEventInfo: q_2, mediaLoadData: v_2) = Unit
            override fun onLoadCompleted(eventTime: b_2, loadEventInfo: q_2, mediaLoadData: v_2) = Unit
            override fun onLoadError(eventTime: b_2, loadEventInfo: q_2, mediaLoadData: v_2, error: IOException, wasCanceled: Boolean) = Unit
            override fun onLoadStarted(eventTime: b_2, loadEventInfo: q_2, mediaLoadData: v_2) = Unit
            @Deprecated("Deprecated in Java")
            override fun onLoadingChanged(eventTime: b_2, isLoading: Boolean) = Unit
            override fun onMaxSeekToPreviousPositionChanged(eventTime: b_2, maxSeekToPreviousPositionMs: Long) = Unit
            override fun onMediaItemTransition(eventTime: b_2, mediaItem: i0_2?, reason: Int) = Unit
            override fun onMediaMetadataChanged(eventTime: b_2, mediaMetadata: l0_2) = Unit
            override fun onMetadata(eventTime: b_2, metadata: n0) = Unit
            override fun onPlayWhenReadyChanged(eventTime: b_2, playWhenReady: Boolean, reason: Int) = Unit
            override fun onPlaybackParametersChanged(eventTime: b_2, playbackParameters: r0_2) = Unit
            override fun onPlaybackStateChanged(eventTime: b_2, state: Int) = Unit
            override fun onPlaybackSuppressionReasonChanged(eventTime: b_2, playbackSuppressionReason: Int) = Unit
            override fun onPlayerError(eventTime: b_2, error: PlaybackException) = Unit
            override fun onPlayerErrorChanged(eventTime: b_2, error: PlaybackException?) = Unit
            override fun onPlayerReleased(eventTime: b_2) = Unit
            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(eventTime: b_2, playWhenReady: Boolean, playbackState: Int) = Unit
            override fun onPlaylistMetadataChanged(eventTime: b_2, playlistMetadata: l0_2) = Unit
            override fun onRenderedFirstFrame(eventTime: b_2, output: Any, renderTimeMs: Long) = Unit
            override fun onRepeatModeChanged(eventTime: b_2, repeatMode: Int) = Unit
            override fun onSeekBackIncrementChanged(eventTime: b_2, seekBackIncrementMs: Long) = Unit
            override fun onSeekForwardIncrementChanged(eventTime: b_2, seekForwardIncrementMs: Long) = Unit
            @Deprecated("Deprecated in Java")
            override fun onSeekStarted(eventTime: b_2) = Unit
            override fun onShuffleModeChanged(eventTime: b_2, shuffleModeEnabled: Boolean) = Unit
            override fun onSkipSilenceEnabledChanged(eventTime: b_2, skipSilenceEnabled: Boolean) = Unit
            override fun onSurfaceSizeChanged(eventTime: b_2, width: Int, height: Int) = Unit
            override fun onTimelineChanged(eventTime: b_2, reason: Int) = Unit
            override fun onTrackSelectionParametersChanged(eventTime: b_2, parameters: o1_2) = Unit
            override fun onUpstreamDiscarded(eventTime: b_2, mediaLoadData: v_2) = Unit
            override fun onVideoCodecError(eventTime: b_2, videoCodecError: Exception) = Unit
            override fun onVideoDecoderReleased(eventTime: b_2, decoderName: String) = Unit
            override fun onVideoDisabled(eventTime: b_2, decoderCounters: androidx.media3.exoplayer.f_2) = Unit
            override fun onVideoEnabled(eventTime: b_2, decoderCounters: androidx.media3.exoplayer.f_2) = Unit
            override fun onVideoFrameProcessingOffset(eventTime: b_2, totalProcessingOffsetUs: Long, frameCount: Int) = Unit
            override fun onVolumeChanged(eventTime: b_2, volume: Float) = Unit
        }

        // reset runs before onInit, so onInit starts from cleared state with currentQuality at
        // defaultQuality.
        reset()
        onInit()
    }

    /**
     * Reads the selections as they are at the time of the event and returns early when none has a
     * format this selector supports. Otherwise it refreshes the track group, then hands the
     * current format to selectFormat on the handler. The format is captured now, but the posted
     * task rechecks disposed because dispose may run before the task executes.
     */
    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        val selections = playerAnalytics.getCurrentTrackSelections()
        if (findSelectedTrackSelection(selections) == null) return
        updateTrackGroup(selections)
        val format = getCurrentFormat()
        handler.post { if (!disposed) onFormatChanged(format) }
    }

    /**
     * Maps a new format to a quality and makes that quality pending; a null format clears the
     * pending quality. Passing the current selectedFormat again returns at once. Two different
     * formats that yield equal qualities still trigger onQualityPairChanged.
     */
    open fun selectFormat(format: t_2?) {
        if (PlayerUtil.areObjectsEqual(format, selectedFormat)) return
        val quality = if (format != null) getQualityForFormat(format) else null
        val old = pendingQuality
        selectedFormat = format
        setPendingQuality(old, quality)
    }

    private fun onAnalyticsFormatChanged(eventTime: b_2, format: t_2) {
        // A format is taken only when the event's g equals its c; other events are ignored.
        if (eventTime.g == eventTime.c) {
            selectFormat(format)
        }
    }

    private fun onFormatChanged(format: t_2?) {
        selectFormat(format)
    }

    fun selectQuality(id: String?) {
        if (id == null) return
        // For "auto" in any letter case, each entry of params.G whose h.j is trackType is passed
        // to d again with an empty track list. Overrides for other track types stay as they are,
        // and the quality returns to defaultQuality.
        if (id.equals("auto", ignoreCase = true)) {
            val params = trackSelector.getParameters()
            trackSelector.setParameters(
                j_2(
                    i_2(params).apply {
                        params.G.values.asList().forEach { override ->
                            if (override.h.j == trackType) {
                                d(k1_2(override.h, emptyList()))
                            }
                        }
                    }
                )
            )
            setCurrentQuality(defaultQuality)
            return
        }
        // A specific id must name a known quality whose id differs from currentQuality's id, and
        // the id must exist as a track id in the mapped track info; if any of these checks fails,
        // nothing changes. Example: id "x" at index 2 of group G gives an override of G with [2]
        // through h, and then currentQuality becomes that quality.
        val quality = findQualityById(id) ?: return
        if (currentQuality != null && quality.id == currentQuality!!.id) return
        val mappedInfo = trackSelector.getCurrentMappedTrackInfo() ?: return
        val pair = findTrackGroupWithId(mappedInfo, id) ?: return
        val params = trackSelector.getParameters()
        trackSelector.setParameters(
            j_2(
                i_2(params).apply {
                    h(k1_2(pair.first, listOf(pair.second)))
                }
            )
        )
        setCurrentQuality(quality)
    }

    /**
     * Called by getQualityForFormat only when the resolved label differs from the label of the
     * created quality.
     */
    abstract fun withLabel(quality: E, label: String): E

    private fun setPendingQuality(old: E?, new: E?) {
        // pendingQuality is stored before the callback, so onQualityPairChanged already sees the
        // new value in the field.
        pendingQuality = new
        onQualityPairChanged(old, new)
    }

    /**
     * Called by buildQualities, with the active source, for each excluded track instead of adding
     * a quality for it.
     */
    abstract fun onFormatUpdated(source: InternalSource?, format: t_2)
    abstract fun onQualityPairChanged(old: E?, new: E?)

    /**
     * Builds the quality for a format before labelling; getQualityForFormat then applies label
     * resolution.
     */
    abstract fun createQuality(format: t_2): E
    /**
     * Maps a track id to the id of the track that trackFilter should switch to; null or an
     * unchanged id means no redirect.
     */
    abstract fun formatLabel(label: String?): String?
    abstract fun onQualityChanged(old: E?, new: E?)
    /**
     * Decides, from the s of the selected format, which track selection belongs to this selector.
     */
    abstract fun supportsMimeType(mimeType: String?): Boolean

    /**
     * Label resolution uses the active source's config, or null when no source is active.
     * withLabel is used only when the resolved label differs; otherwise the created quality is
     * returned as it is.
     */
    fun getQualityForFormat(format: t_2): E {
        val quality = createQuality(format)
        val source: Source? = sourceProvider.getActiveSource()
        val formatted = LabelFormatter.resolveLabel(source?.config, quality)
        return if (!PlayerUtil.areObjectsEqual(formatted, quality.label)) {
            withLabel(quality, formatted)
        } else {
            quality
        }
    }

    /**
     * Follows the same group-change rule as onTracksChanged: an unchanged group keeps the existing
     * qualities.
     */
    private fun updateTrackGroup(selections: b0_2) {
        if (disposed) return
        val selection = findSelectedTrackSelection(selections)
        val group = selection?.getTrackGroup()
        if (!PlayerUtil.areObjectsEqual(currentTrackGroup, group)) {
            currentTrackGroup = group
            buildQualities(group)
        }
    }

    /**
     * A null group empties qualities, while missing mapped track info leaves the old list in
     * place. Otherwise each index below trackGroup.h either reports its format through
     * onFormatUpdated, when QualityTrackFilter excludes it, or adds its quality. The field is then
     * replaced by a new list instead of being changed in place.
     */
    fun buildQualities(trackGroup: j1_2?) {
        val result = ArrayList<E>()
        if (trackGroup == null) {
            qualities = result
            return
        }
        val mappedInfo = trackSelector.getCurrentMappedTrackInfo() ?: return
        for (i in 0 until trackGroup.h) {
            val format = trackGroup.k[i]
            if (QualityTrackFilter.isExcluded(trackSupport, mappedInfo, trackGroup, i)) {
                onFormatUpdated(sourceProvider.getActiveSource(), format)
            } else {
                result += getQualityForFormat(format)
            }
        }
        qualities = result
    }

    /**
     * Returns the first quality whose id equals id, or null if none does.
     */
    fun findQualityById(id: String?): E? = qualities.find { it.id == id }

    /**
     * Returns the first non-null entry, among the indices below selections.a, whose selected
     * format's s passes supportsMimeType; returns null if there is none.
     */
    private fun findSelectedTrackSelection(selections: b0_2): a0_2? {
        for (i in 0 until selections.a) {
            val selection = selections.b[i] as w_2?
            if (selection != null) {
                val format = selection.getSelectedFormat()
                if (format != null && supportsMimeType(format.s)) {
                    return selection
                }
            }
        }
        return null
    }

    /**
     * Equal qualities are ignored, so onQualityChanged fires only for a real change, with the
     * previous value as old.
     */
    private fun setCurrentQuality(quality: E) {
        if (PlayerUtil.areObjectsEqual(currentQuality, quality)) return
        val old = currentQuality
        currentQuality = quality
        onQualityChanged(old, quality)
    }

    /**
     * Called by the constructor, attach and dispose. qualities is cleared in place, unlike
     * buildQualities, which swaps in a new list.
     */
    fun reset() {
        selectedFormat = null
        currentTrackGroup = null
        currentQuality = defaultQuality
        pendingQuality = null
        qualities.clear()
    }

    /**
     * The listeners come off first and state is reset; disposed is set last, and posted tasks and
     * trackFilter check it afterwards.
     */
    override fun dispose() {
        playerAnalytics.removeAnalyticsListener(analyticsListener)
        eventEmitter.off(playlistTransitionHandler)
        reset()
        disposed = true
    }

    abstract fun getCurrentFormat(): t_2?

    abstract fun isReady(): Boolean

    /**
     * Registers the same listener objects that dispose removes, then resets, so a selector that is
     * attached again starts from default state.
     */
    fun attach() {
        playerAnalytics.addAnalyticsListener(analyticsListener)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class.java, playlistTransitionHandler)
        reset()
    }

    /**
     * Called once from the constructor after reset; subclasses may override it for extra setup.
     */
    open fun onInit() = Unit

    companion object {
        @JvmStatic
        fun indexOfTrackId(group: j1_2, id: String): Int {
            for (i in 0 until group.h) {
                val format = group.k[i]
                val trackId = format.h
                if (trackId != null && trackId == id) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun findTrackGroupWithId(trackSelections: y_2, id: String): Pair<j1_2, Int>? {
            for (renderer in 0 until trackSelections.a) {
                val groups = trackSelections.c[renderer] ?: continue
                for (groupIndex in 0 until groups.h) {
                    val group = groups.a(groupIndex)
                    val trackIndex = indexOfTrackId(group, id)
                    if (trackIndex >= 0) {
                        return Pair(group, trackIndex)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun randomId(): String = UUID.randomUUID().toString()
    }
}

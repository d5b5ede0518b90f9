/*
 * Tracks one media source, identified by sourceId, and turns media-source callbacks and player
 * timeline changes into calls on the restore-state listener, the track translators and the store.
 * The player listener keeps the latest timeline and marks the source live once its window stops
 * being a placeholder. onPeriodPrepared needs that stored timeline to find the window and the
 * period before it runs track selection with the subtitle formats appended. The released, live and
 * periodPrepared flags are shared by all callbacks, and release sets them so that later callbacks
 * stop early. Most work runs on a coroutine scope that dispose cancels.
 */
package com.bitmovin.player.core.factory

import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.buffer.BufferUpdateService
import com.bitmovin.player.core.event.ClockSource
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.playback.RestoreStateCoroutine
import com.bitmovin.player.core.quality.MediaTrackTranslator
import com.bitmovin.player.core.quality.TrackSelectionTranslator
import com.bitmovin.player.core.store.Shared
import com.bitmovin.player.core.store.SourceEvents
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MediaSourceStateAggregator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: Shared,
    private val exoPlayer: AnalyticsSink,
    private val sourceStateListener: RestoreStateCoroutine,
    private val mediaTrackTranslator: MediaTrackTranslator,
    private val bufferUpdateService: BufferUpdateService,
    private val trackSelectionTranslator: TrackSelectionTranslator,
    private val trackSelector: CodecPriorityTrackSelector,
    private val eventEmitter: ClockSource
) : MediaSourceStateListener {
    /**
     * Once true, onPeriodPrepared and onTimelineChanged return immediately, and nothing here
     * resets it.
     */
    private var released: Boolean = false
    /**
     * Becomes true only when the source's window is found and is not a placeholder, and only
     * release clears it, so onPrepared is launched at most once before release.
     */
    private var live: Boolean = false
    /**
     * Makes the Prepared dispatch happen once, for the first prepared period only.
     */
    private var periodPrepared: Boolean = false
    /**
     * Stays null until the first timeline change; while it is null, onPeriodPrepared can only emit
     * the missing-timing warning.
     */
    private var timeline: Timeline? = null
    private var subtitleFormats: List<Format> = emptyList()
    private val scope: CoroutineScope = scopeProvider.createMainScope("MediaSourceStateAggregator")
    /**
     * Fetched once at construction and reused for every track selection.
     */
    private val renderers: Array<Renderer> = exoPlayer.getRenderers()

    override fun setSubtitleFormats(formats: List<Format>) {
        subtitleFormats = formats
    }

    override fun onSourcePrepare(mediaSource: MediaSource) {
        scope.launch {
            sourceStateListener.onPrepare()
        }
    }

    override fun onSourceReleased(mediaSource: MediaSource) {
        live = false
        released = true
        // Also blocks a Prepared dispatch from any onPeriodPrepared coroutine that is still
        // pending.
        periodPrepared = true
        scope.launch {
            sourceStateListener.onReleased()
        }
    }

    override fun onPeriodPrepared(initialPeriodUid: Any, mediaPeriod: MediaPeriod) {
        if (released) {
            return
        }

        // With 3 track groups and 2 subtitle formats this gives 4 groups, and the last group holds
        // both formats.
        val trackGroups = mediaPeriod.trackGroups.addSubtitleFormats(subtitleFormats)

        // Each lookup can fail: no stored timeline, no window for sourceId, or no period matching
        // the uid; any of these falls through to the warning below.
        timeline?.let { timeline ->
            timeline.findWindow(sourceId)?.let { window ->
                timeline.findPeriod(initialPeriodUid, window)?.let { period ->
                    val selection = trackSelector.selectTracks(
                        renderers,
                        trackGroups,
                        MediaPeriodId(period.periodUid.uid),
                        timeline,
                        true
                    )

                    scope.launch {
                        mediaTrackTranslator.translateTracks(period, selection.tracks)
                        // The flag is checked inside the coroutine, so a Prepared already
                        // dispatched for an earlier period suppresses later ones.
                        if (!periodPrepared) {
                            periodPrepared = true
                            store.dispatch(SourceEvents.Prepared(sourceId, period.periodUid))
                        }
                    }
                    // Skips the warning, which is only for failed lookups.
                    return
                }
            }
        }
        eventEmitter.emit(
            SourceEvent.Warning(
                code = SourceWarningCode.General,
                message = "Timing information for the source is missing. " +
                        "Track information might be incomplete or missing."
            )
        )
    }

    override fun onSourceTimelineChanged(mediaSource: MediaSource, timeline: Timeline) = Unit

    override fun onPeriodTracksSelected(periodUid: Any, trackSelections: Array<ExoTrackSelection>) {
        scope.launch {
            // Wraps a Pair uid as a playlist uid and anything else as a source uid; if no period
            // state in the store matches, the selections are dropped.
            store.playbackState.periods.value.keys.firstOrNull { periodState ->
                periodState.matches(PeriodUid.fromUid(periodUid))
            }?.let { period ->
                trackSelectionTranslator.translateSelections(trackSelections, period)
            }
        }
    }

    override fun dispose() {
        // Removes the same listener instance that init registered.
        exoPlayer.removeListener(eventListener)
        scope.cancel()
    }

    override fun onPeriodContinueLoadRequested() {
        // Waiting runs in a coroutine, so this callback returns without blocking.
        scope.launch {
            bufferUpdateService.awaitBufferUpdate()
        }
    }

    private val eventListener: Player.Listener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            if (released) {
                return
            }

            // Stored even when the source is already live, so onPeriodPrepared always uses the
            // newest timeline.
            this@MediaSourceStateAggregator.timeline = timeline

            if (live) {
                return
            }

            // If no window matches sourceId, live keeps its current value.
            timeline.findWindow(sourceId)?.let {
                live = !it.isPlaceholder
                if (live) {
                    scope.launch {
                        sourceStateListener.onPrepared()
                    }
                }
            }
        }
    }

    // Registered after the listener property has been initialized.
    init {
        exoPlayer.addListener(eventListener)
    }
}

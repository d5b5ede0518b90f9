/*
 * Applies a source's configured start offset once per service instance: as a time shift when the
 * window is live, or as a seek when it is not. Two coroutines on the main scope share the
 * `started` flag. One waits for a Play or Playing flag and handles live windows only. The other
 * follows the active source and retries on each new window information until an offset is applied.
 * Whichever path applies first sets `started`, and after that both stop acting.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.latency.LiveTimeShiftState
import com.bitmovin.player.core.latency.LiveWindowInformation
import com.bitmovin.player.core.latency.PlaybackTimeListener
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.latency.isLive
import com.bitmovin.player.core.state.PlaybackFlag
import com.bitmovin.player.core.state.PlaybackReason
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.store.collectActiveSource
import com.bitmovin.player.core.util.toSeconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class LocalStartOffsetService constructor(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    scopeProvider: ScopeProvider,
    private val timeShiftService: TimeShiftService,
    private val seekService: PlaybackTimeListener,
    private val liveEdgeProvider: LiveTimeShiftState,
) : Disposable {
    private val scope = scopeProvider.createMainScope("LocalStartOffsetService")

    /**
     * Nothing resets this flag, so after a source switch an offset is not applied again.
     */
    private var started = false

    init {
        scope.launch {
            // Wait for a play request and apply the start offset once, unless it was already applied
            store.playbackState.playbackFlag.flow
                .filter { it === PlaybackFlag.Play || it === PlaybackFlag.Playing }
                .filter { !started }
                .collect {
                    // The active source is read when the flag arrives. Non-live windows are
                    // skipped here and left to awaitSourceWindow.
                    val sourceId = store.playbackState.activeSourceId.value
                    val info = store.get(SourceStore::class, sourceId).windowInformation.value
                    if (info is LiveWindowInformation) {
                        applyStartOffset(sourceId, info)
                    }
                }
        }

        scope.launch {
            awaitPlaybackState()
        }
    }

    private suspend fun awaitPlaybackState() {
        var job: Job? = null

        // Each change of active source cancels the previous source's window collection, so only
        // the current source can apply an offset.
        store.playbackState.collectActiveSource { sourceId ->
            job?.cancel()
            job = scope.launch {
                awaitSourceWindow(sourceId)
            }
        }
    }

    private suspend fun awaitSourceWindow(sourceId: String) {
        if (started) return
        collectWindowInformation(store.get(SourceStore::class, sourceId)) { windowInfo ->
            if (started) return@collectWindowInformation
            // A false result means no source, no startOffset, or a non-positive Start offset on a
            // non-live window. In those cases `started` stays false and a later window update may
            // retry.
            if (applyWindowStartOffset(sourceId, windowInfo)) {
                started = true
            }
        }
    }

    private fun applyStartOffset(
        sourceId: String,
        windowInfo: LiveWindowInformation,
    ) {
        // The flag is set before the reason check, so a play with a specific reason, or the
        // fallback below, also uses up the single chance.
        this.started = true
        // Only an unspecified playback reason leads to an offset. Any other reason leaves the
        // position as it is.
        if (store.playbackState.playbackReason.value != PlaybackReason.UnspecifiedReason) {
            return
        }
        if (applyWindowStartOffset(sourceId, windowInfo)) {
            return
        }

        // Fall back to the start position relative to the suggested live edge of the window
        val startPositionAfterSuggestedFix =
            windowInfo.startPositionInWindow - windowInfo.suggestedLiveEdgeInWindow
        timeShiftService.setTimeShift(
            timeShift = startPositionAfterSuggestedFix.toSeconds().coerceAtMost(0.0),
            isLiveSkip = false,
        )
    }

    private fun applyWindowStartOffset(sourceId: String, windowInfo: WindowInformation): Boolean {
        val source = sourceProvider.getSource(sourceId) ?: return false
        val startOffset = source.config.options.startOffset ?: return false
        // Without an explicit reference point, live windows count from the end and all others from
        // the start.
        val startOffsetTimelineReference = source.config.options.startOffsetTimelineReference ?: run {
            if (windowInfo.isLive) TimelineReferencePoint.End else TimelineReferencePoint.Start
        }

        if (windowInfo.isLive) {
            timeShiftToOffset(startOffset, startOffsetTimelineReference)
        } else {
            return seekToOffset(source, windowInfo, startOffset, startOffsetTimelineReference)
        }

        // Live offsets always report success because timeShiftToOffset has no failure path.
        return true
    }

    private fun seekToOffset(
        source: InternalSource,
        windowInfo: WindowInformation,
        startOffset: Double,
        timelineReferencePoint: TimelineReferencePoint,
    ): Boolean {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                if (startOffset <= 0.0) {
                    return false
                }

                // For example, an offset of 120 on a 90-second window seeks to 90.
                val clampedOffset = startOffset.coerceIn(
                    minimumValue = 0.0,
                    maximumValue = windowInfo.duration.toSeconds(),
                )
                seekService.notifyTimeUpdate(source, clampedOffset, isLiveSkip = false)
            }
            TimelineReferencePoint.End -> {
                val windowDurationInSeconds = windowInfo.duration.toSeconds()
                // Positive offsets are clamped to 0, which lands at the window end. For example,
                // -20 on a 90-second window seeks to 70.
                val newPos = startOffset.coerceAtMost(0.0) + windowDurationInSeconds
                seekService.notifyTimeUpdate(source, newPos, isLiveSkip = false)
            }
            else -> {}
        }
        // Reference points other than Start and End do nothing yet still return true, so the
        // caller marks the offset as applied.
        return true
    }

    private fun timeShiftToOffset(startOffset: Double, timelineReferencePoint: TimelineReferencePoint) {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                val absoluteTime = startOffset.coerceAtLeast(0.0)
                // The offset is counted from the earliest reachable point. For example, a
                // maxTimeShift of -60 and an offset of 20 give -40. The result is never above 0,
                // the live edge.
                timeShiftService.setTimeShift(
                    timeShift = (liveEdgeProvider.maxTimeShift + absoluteTime).coerceAtMost(0.0),
                    isLiveSkip = false,
                )
            }
            TimelineReferencePoint.End -> {
                // Positive end-relative offsets are clamped to 0, the live edge.
                timeShiftService.setTimeShift(
                    timeShift = startOffset.coerceAtMost(0.0),
                    isLiveSkip = false,
                )
            }
            else -> {}
        }
    }

    override fun dispose() {
        // Both collectors and the per-source jobs run in this scope, so cancelling it stops all of
        // them.
        scope.cancel()
    }
}

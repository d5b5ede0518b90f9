/*
 * Derives the current playback time, live latency and live-edge distance in seconds for the
 * current source, reading from the player store. Current time follows the latest playback reason
 * in the store. The live values come from the source's LiveWindowInformation, and each method
 * returns 0.0 when there is no current source or the window is not live.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.reason.PlaybackReason
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceState
import com.bitmovin.player.core.util.toSeconds

internal class PlaybackTimeProvider(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: AnalyticsSink,
) : PlaybackTimeSource {

    override fun getCurrentTime(): Double {
        val currentSource = sourceProvider.currentSource
        // A sourced reason only counts when it targets the current source; otherwise 0.0. An
        // unspecified reason converts the position read from exoPlayer through the source's window
        // information, and a missing window falls through to 0.0.
        return currentSource?.let { source ->
            when (val reason = store.playbackState.reason.value) {
                is PlaybackReason.SourcedReason ->
                    if (reason.sourceTime.sourceId == source.id)
                        reason.sourceTime.time
                    else
                        0.0
                is PlaybackReason.TrackedReason ->
                    reason.time
                is PlaybackReason.UnspecifiedReason ->
                    store.getStateOf(SourceState::class, source.id).windowInformation.value
                        ?.toTimestampForSource(exoPlayer.currentPosition, source.config.type)
            }
        } ?: 0.0
    }

    override fun getLiveLatency(): Double {
        return getLiveWindowAndSourceType()?.let { (liveWindow, sourceType) ->
            val startTime = (liveWindow.windowStartTime - liveWindow.sessionStartTime)
            (startTime - liveWindow.toPositionForSource(0L, sourceType))
                .toSeconds()
        } ?: 0.0
    }

    /**
     * Pairs the current source's window with its source type only when that window is live. A VOD
     * window, a missing window or no current source yields null, which both callers turn into 0.0.
     */
    private fun getLiveWindowAndSourceType(): Pair<LiveWindowInformation, SourceType>? {
        return sourceProvider.currentSource?.let {
            val liveWindowInformation = store.getStateOf(SourceState::class, it.id).windowInformation
                .value as? LiveWindowInformation
            if (liveWindowInformation != null) {
                liveWindowInformation to it.config.type
            } else {
                null
            }
        }
    }

    override fun getLiveEdgeDistance(): Double {
        return getLiveWindowAndSourceType()?.let { (liveWindow, sourceType) ->
            (liveWindow.windowStartTime - liveWindow.toPositionForSource(0L, sourceType))
                .toSeconds()
        } ?: 0.0
    }

    override fun dispose() {}
}

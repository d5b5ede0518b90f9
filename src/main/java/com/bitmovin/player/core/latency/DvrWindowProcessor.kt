/*
 * Turns ExoPlayer timeline changes into stored window information for one source. The listener is
 * registered in init and removed in dispose. On each change it picks this source's window, skips
 * absent or placeholder windows, converts the window and dispatches SourceWindowUpdate. A failed
 * conversion emits a SourceEvent.Error instead.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.event.ClockSource
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.mapToWindow
import com.bitmovin.player.core.state.PlayerSettings
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState

internal class DvrWindowProcessor(
    private val sourceId: String,
    private val store: PlayerSettings,
    private val eventEmitter: ClockSource,
    private val exoPlayer: AnalyticsSink,
) : Disposable, Player.Listener {

    init {
        exoPlayer.addListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Read before converting, so the stored window's session start times can be carried over.
        val currentWindow = store.getState(SourceState::class, sourceId).windowInformation.value

        val window = try {
            timeline
                .mapToWindow(sourceId)
                ?.takeIf { !it.isPlaceholder }
                ?.createDvrWindow()
                ?: return
        } catch (e: Exception) {
            // The timeline window holds values that cannot be processed
            eventEmitter.emit(
                SourceEvent.Error(
                    code = SourceErrorCode.General,
                    message = e.message ?: "Unable to process DVR window",
                ),
            )
            // After a failure the store is not updated, so the previous window remains.
            return
        }

        val newWindow = if (currentWindow != null) {
            // Each conversion re-estimates the session start from the current clock, so keeping
            // the first values stops them drifting between timeline updates.
            window.withSessionStartTimes(currentWindow.sessionStartTime, currentWindow.localSessionStartTime)
        } else {
            window
        }
        store.dispatch(SourceAction.SourceWindowUpdate(sourceId, newWindow))
    }

    override fun dispose() {
        exoPlayer.removeListener(this)
    }
}

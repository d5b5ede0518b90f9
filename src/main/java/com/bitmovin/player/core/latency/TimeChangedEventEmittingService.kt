/*
 * Emits PlayerEvent.TimeChanged from the store's playhead time, throttled by the configured
 * interval. Collection starts in init on a main scope and stops when dispose cancels that scope.
 * Only playhead updates whose playback reason is UnspecifiedReason are considered.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class TimeChangedEventEmittingService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    playerConfig: PlayerConfig,
    private val eventEmitter: EventEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()

    /**
     * The interval is in seconds and is never below 0.025.
     */
    private val minimumChangeInterval: Double = playerConfig.tweaksConfig.timeChangedInterval.toTimeChangedInterval()
    private var lastEmittedTime = 0.0

    init {
        scope.launch {
            store.playbackState.playheadTime.asFlow().collect { time ->
                if (store.playbackState.playbackReason.value == PlaybackReason.UnspecifiedReason) {
                    updateTime(time)
                }
            }
        }
    }

    private fun updateTime(time: Double) {
        // Compares against the last emitted time, not the last seen one. With a 0.2 s interval,
        // 0.1 is skipped and 0.25 is emitted. Because of abs, backward jumps count too.
        if (abs(time - lastEmittedTime) >= minimumChangeInterval) {
            lastEmittedTime = time
            eventEmitter.emit(PlayerEvent.TimeChanged(time))
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}

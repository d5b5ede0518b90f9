/*
 * Serves latency and time-shift values for playback on a Cast receiver, where local low-latency
 * control does not apply. On construction it subscribes to PlayerState messages from the messaging
 * service. Each message replaces the stored state, and a CastTimeUpdated event is emitted when the
 * current time or duration differs from the previous state. Time shift, max time shift and
 * duration are read from that stored state, while the rate, latency and sync-config members return
 * fixed values. initialize must run before duration is read, because duration uses the lateinit
 * playback service; dispose clears the stored state and unsubscribes.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.event.PrivateCastEvent

internal class CastLatencyProvider(
    private val castMessagingService: CastMessagingService,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
) : SurveyData {
    private lateinit var playbackService: PlaybackService
    private var playerState: PlayerState? = null

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    override fun initialize(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        // The comparison has to run before playerState is overwritten, otherwise the new state
        // would be compared with itself and no event would be emitted.
        val isChanged = event.playerState.isTimeOrDurationChanged(playerState)
        playerState = event.playerState
        if (isChanged) {
            eventEmitter.emit(PlayerEvent.CastTimeUpdated())
        }
    }

    // Fixed values for Cast playback; the setters have no effect.
    override fun setTargetLatency(targetLatency: Double) = Unit
    override val playbackRate: Double
        get() = 0.0
    override val targetLatency: Double
        get() = -1.0
    override val latency: Double
        get() = 0.0
    override val fallbackConfig: LowLatencySynchronizationConfig?
        get() = null
    override fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig) = Unit
    override val catchupConfig: LowLatencySynchronizationConfig?
        get() = null
    override fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig) = Unit

    // The following values are read from the latest received cast player state.
    override val timeShift: Double
        get() = playerState?.timeShift ?: 0.0

    override val maxTimeShift: Double
        get() = playerState?.let {
            val isTimeShiftEnabled = configService.config.playbackConfig.isTimeShiftEnabled
            // The receiver's value is reported only when time shift is enabled in the playback
            // config and the value does not exceed the configured limit; in every other case,
            // including no state received yet, 0.0 is returned.
            if (isTimeShiftEnabled && it.maxTimeShift <= configService.maxTimeShiftLimit) {
                it.maxTimeShift
            } else {
                0.0
            }
        } ?: 0.0

    override val duration: Double
        get() = when {
            // Live playback always reports infinite duration whatever the receiver sent; otherwise
            // the receiver's duration is used, or -1.0 before any state has arrived.
            playbackService.isLive() -> Double.POSITIVE_INFINITY
            else -> playerState?.duration ?: -1.0
        }

    override fun dispose() {
        playerState = null
        castMessagingService.unsubscribe(::onPlayerState)
    }
}

/**
 * Events need to be emitted only if the duration or the current time has changed.
 */
private fun PlayerState.isTimeOrDurationChanged(
    previousState: PlayerState?,
): Boolean {
    // With no previous state the safe call yields null, which never equals the current time, so
    // the first received state always counts as changed.
    return !(
        previousState?.currentTime == this.currentTime &&
            previousState.duration == this.duration
        )
}

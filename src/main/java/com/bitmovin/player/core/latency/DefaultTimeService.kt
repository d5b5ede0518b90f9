/*
 * Keeps live-stream latency near a target by running timed coroutine loops that player events
 * start and stop. Play starts a 25 ms loop that adjusts the latency delta for playback speed, asks
 * a seek checker and then a speed checker to close the gap to the target, and checks the DVR
 * window. Pause, stall or a time shift start a 100 ms loop that records the current latency while
 * not playing and stops once the DVR window check fails. latencyDelta is shared by both loops and
 * the TimeShift handler, and -1 there means "use the configured target latency".
 * setPlaybackService must run before any event arrives or duration is read.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.buffer.BufferGuard
import com.bitmovin.player.core.event.InternalEventEmitter
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.TimelineFormatter
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.providers2.TimeProvider
import com.bitmovin.player.core.providers.millisToSeconds
import com.bitmovin.player.core.state.PlaybackFlagUtils
import com.bitmovin.player.core.store.PlayerStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DefaultTimeService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: InternalEventEmitter,
    private val configService: ConfigService,
    private val bufferGuard: BufferGuard,
    private val exoPlayer: AnalyticsSink,
    private val timeProvider: TimeProvider,
    private val liveEdgeProvider: LiveTimeShiftState,
    private val lowLatencySeekService: LatencyConfigSyncChecker,
    private val lowLatencyPlaybackSpeedAdjustmentService: LatencySyncChecker,
) : TimeService {

    companion object {
        /**
         * Period of the playing loop; it must stay below MAX_UPDATE_FRAME_TIME_MS or every
         * speed-correction step would be skipped.
         */
        private const val UPDATE_INTERVAL_MS: Long = 25
        private const val TARGET_LATENCY_UPDATE_INTERVAL_MS: Long = 100
        /**
         * A step that arrives later than this after the previous one, e.g. after a pause or a slow
         * frame, is not used for speed compensation.
         */
        private const val MAX_UPDATE_FRAME_TIME_MS: Long = 75
    }

    private val scope = scopeProvider.createMainScope()

    private lateinit var playbackService: PlaybackService

    private var lowLatencyConfig: LowLatencyConfig? = null

    /**
     * Latency the player should hold, in seconds; any negative value, including this -1 start
     * value, makes applyLatencyCorrection fall back to the configured target latency.
     */
    private var latencyDelta = -1.0
    private var accumulatedDelta: Double = 0.0
    private var lastUpdateTime: Long = -1
    /**
     * Set when a correction seek is issued, so the next TimeShift event consumes the flag instead
     * of overwriting latencyDelta.
     */
    private var seekPerformed: Boolean = false
    /**
     * Handlers check this so events delivered after dispose change nothing.
     */
    private var disposed: Boolean = false

    private var latencyAdjustmentJob: Job? = null
    private var targetLatencyAdjustmentJob: Job? = null

    /**
     * Negated time shift, so a time shift of -5 s reads as a latency of 5 s.
     */
    override val latency: Double
        get() = -liveEdgeProvider.getTimeShift()

    /**
     * maxOf keeps the result from going below maxTimeShift.
     */
    override val timeShift: Double
        get() = maxOf(filterTimeShift(-latency), maxTimeShift)

    override val maxTimeShift: Double
        get() =  liveEdgeProvider.getMaxTimeShift()

    override val duration: Double
        get() = when {
            playbackService.isLive -> Double.POSITIVE_INFINITY
            // -9223372036854775807 marks an unset duration
            else -> exoPlayer.duration.takeIf { it != -9223372036854775807L }?.millisToSeconds() ?: -1.0
        }

    private val onPlay = { event: PlayerEvent.Play ->
        if (!disposed) {
            // Only one of the two loops should drive latencyDelta while playing, so the
            // paused/stalled loop is stopped first.
            targetLatencyAdjustmentJob?.cancel()

            if (playbackService.isLive) {
                startLatencyAdjustmentJob()
            }
        }
    }

    private val onPaused = { event: PlayerEvent.Paused ->
        if (!disposed) {
            // The playing loop stops; on live streams the paused loop then keeps tracking latency
            // until play resumes.
            latencyAdjustmentJob?.cancel()

            if (playbackService.isLive) {
                startTargetLatencyAdjustmentJob()
            }
        }
    }

    private val onStallStarted = { event: PlayerEvent.StallStarted ->
        if (!disposed) {
            if (playbackService.isLive) {
                startTargetLatencyAdjustmentJob()
            }
        }
    }

    private val onStallEnded = { event: PlayerEvent.StallEnded ->
        if (!disposed) {
            // The stall loop is only stopped if playback actually resumed; otherwise it keeps
            // tracking latency.
            if (playbackService.isLive && isPlaying()) {
                targetLatencyAdjustmentJob?.cancel()
            }
        }
    }

    private val onTimeShift = { event: PlayerEvent.TimeShift ->
        if (!disposed) {
            // Also runs for VOD, unlike the play and pause handlers, which check isLive.
            startTargetLatencyAdjustmentJob()

            if (seekPerformed) {
                seekPerformed = false
            } else {
                // A user time shift to target -10 s yields a delta of 10 s, so the playing loop
                // then holds 10 s latency instead of the configured target.
                setLatencyDelta(-event.target)
            }
        }
    }

    private val onPlaylistTransition = { event: PlayerEvent.PlaylistTransition ->
        if (!disposed) {
            resetLatencyConfig()
        }
    }

    /**
     * The config is loaded before the handlers are registered, so the first event already sees it.
     */
    init {
        resetLatencyConfig()
        eventEmitter.on(PlayerEvent.Play::class, onPlay)
        eventEmitter.on(PlayerEvent.Paused::class, onPaused)
        eventEmitter.on(PlayerEvent.StallStarted::class, onStallStarted)
        eventEmitter.on(PlayerEvent.StallEnded::class, onStallEnded)
        eventEmitter.on(PlayerEvent.TimeShift::class, onTimeShift)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, onPlaylistTransition)
    }

    /**
     * Must be called before any registered event fires, because the handlers read the lateinit
     * playbackService.
     */
    override fun setPlaybackService(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    private fun applyPlaybackSpeedCorrection() {
        val currentTimeInMs = timeProvider.getCurrentTime()
        val timeDeltaInMs = currentTimeInMs - lastUpdateTime
        // On the first call lastUpdateTime is -1, so the delta is huge and the step below is
        // skipped; this call only primes the timestamp.
        lastUpdateTime = currentTimeInMs

        // Skip when too much time has passed since the previous update
        if (timeDeltaInMs > MAX_UPDATE_FRAME_TIME_MS) {
            return
        }

        val playbackSpeed = playbackService.getPlaybackSpeed()

        // nothing to do if speed is 1
        if (playbackSpeed == 1.0f) {
            return
        }

        // Calculate normal time progression and live edge shift based on the playbackSpeed factor
        val timeDeltaInSeconds = timeDeltaInMs.millisToSeconds()
        val normalTimeProgression = timeDeltaInSeconds
        // For a 0.025 s step at speed 1.2 the edge shift is 0.03 s, so the delta drops by 0.005 s;
        // at speed 0.8 it grows by 0.005 s.
        val liveEdgeShift = timeDeltaInSeconds * playbackSpeed

        // Compensate the latency delta for the difference between elapsed time and live edge shift
        val newDelta = latencyDelta + normalTimeProgression - liveEdgeShift
        setLatencyDelta(newDelta)
    }

    override fun setTargetLatency(targetLatency: Double) {
        // Creates a config lazily; setters on an existing config change it in place, and
        // resetLatencyConfig later replaces it with the default.
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig(targetLatency)
        } else {
            lowLatencyConfig!!.targetLatency = targetLatency
        }
    }

    override fun getTargetLatency(): Double {
        // -1 signals that no low latency config exists.
        return lowLatencyConfig?.targetLatency ?: -1.0
    }

    override fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig) {
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig()
        }
        lowLatencyConfig!!.fallbackConfig = fallbackConfig
    }

    override fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig) {
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig()
        }
        lowLatencyConfig!!.catchupConfig = catchupConfig
    }

    override fun getFallbackConfig(): LowLatencySynchronizationConfig? {
        return lowLatencyConfig?.fallbackConfig
    }

    override fun getCatchupConfig(): LowLatencySynchronizationConfig? {
        return lowLatencyConfig?.catchupConfig
    }

    override fun getLiveEdgeTime(): Double {
        return liveEdgeProvider.getLatency()
    }

    /**
     * diff is target minus current latency: a negative diff means the player is too far behind and
     * must catch up, a positive one means it must fall back.
     */
    private fun correctLatency(
        diff: Double,
        config: LowLatencyConfig,
    ): Boolean {
        return when {
            // For target 3 s and current 5 s, diff is -2, so the catch-up config is used.
            diff < 0 -> {
                // When catching up, only correct if buffer guard allows it
                if (bufferGuard.canCatchUp()) {
                    applyCorrection(diff, config.catchupConfig, config)
                } else {
                    false
                }
            }
            diff > 0 -> applyCorrection(diff, config.fallbackConfig, config)
            // No correction when there is no difference
            else -> false
        }
    }

    private fun applyCorrection(
        diff: Double,
        syncConfiguration: LowLatencySynchronizationConfig,
        lowLatencyConfig: LowLatencyConfig,
    ): Boolean {
        return when {
            // The seek checker is asked first; the speed checker is only asked if it reports
            // false, and true from either counts as corrected.
            lowLatencySeekService.isWithinLatencyWithConfig(diff, syncConfiguration, lowLatencyConfig, playbackService) -> {
                // Remember the seek so the resulting TimeShift event keeps the latency delta
                seekPerformed = true
                true
            }
            lowLatencyPlaybackSpeedAdjustmentService.isWithinLatency(diff, syncConfiguration, playbackService) -> true
            else -> false
        }
    }

    private fun setLatencyDelta(newDelta: Double) {
        // Zero is stored as -1 so that "no delta" and "exactly zero" both mean "use the target
        // latency".
        latencyDelta = if (newDelta.compareTo(0.0) == 0) -1.0 else newDelta
    }

    private fun resetLatencyConfig() {
        accumulatedDelta = 0.0
        // Discards values set through the setters; the default may be null, in which case
        // applyLatencyCorrection does nothing.
        lowLatencyConfig = getDefaultLowLatencyConfig()
    }

    private fun startLatencyAdjustmentJob() {
        latencyAdjustmentJob?.cancel()
        // The previous loop is cancelled first so at most one playing loop runs.
        latencyAdjustmentJob = scope.launch {
            while (isActive) {
                if (playbackService.isLive) {
                    applyPlaybackSpeedCorrection()
                    applyLatencyCorrection()
                    enforceDvrWindow()
                }
                delay(UPDATE_INTERVAL_MS)
            }
        }
    }

    private fun startTargetLatencyAdjustmentJob() {
        targetLatencyAdjustmentJob?.cancel()
        targetLatencyAdjustmentJob = scope.launch {
            while (isActive) {
                // While paused or stalled, the current latency becomes the delta, so resuming
                // keeps the latency the user was at.
                if (!isPlaying()) {
                    setLatencyDelta(-liveEdgeProvider.getTimeShift())
                }
                // Once the DVR check fails, the delta is cleared back to the target latency and
                // this loop stops itself.
                if (enforceDvrWindow()) {
                    setLatencyDelta(0.0)
                    cancel()
                }
                delay(TARGET_LATENCY_UPDATE_INTERVAL_MS)
            }
        }
    }

    private fun isPlaying(): Boolean {
        return PlaybackFlagUtils.isPlaying(store.playbackState.getStatus().value)
    }

    private fun isWithinDvrWindow(): Boolean {
        val t = TimelineFormatter.getOrNull(exoPlayer.currentTimeline, 0)

        // Without a timeline entry the position counts as outside the DVR window
        if (t != null) {
            val allowedDvrStartTime = l4.h0_2.d0(t.t).millisToSeconds()
            val dvrWindowTolerance = configService.getDvrWindowTolerance()

            val currentPlaybackPosition = exoPlayer.getCurrentPosition()
                .millisToSeconds()
            val targetPlaybackPosition = currentPlaybackPosition + dvrWindowTolerance
            // Counts as inside when the position plus tolerance reaches the window start offset by
            // maxTimeShift.
            if (targetPlaybackPosition >= maxTimeShift + allowedDvrStartTime) {
                return true
            }
        }
        return false
    }

    private fun enforceDvrWindow(): Boolean {
        // Emits DvrWindowExceeded on every check that fails, so while playing it can fire every 25
        // ms until the position changes.
        if (!isWithinDvrWindow()) {
            eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
            return true
        }
        return false
    }

    private fun applyLatencyCorrection() {
        val config = lowLatencyConfig ?: return

        val currentLatency = latency
        // latencyDelta is used as the target when it is set, so a user time shift overrides the
        // configured target latency.
        var targetLatency = latencyDelta

        if (latencyDelta < 0) {
            // Use target latency if we have no latency delta
            targetLatency = config.targetLatency
        }

        // For delta 10 s and current latency 12 s, diff is -2 and a catch-up is attempted.
        val diff = targetLatency - currentLatency

        // No correction was applied
        if (!correctLatency(diff, config)) {
            playbackService.setVolume(0f)
        }
    }

    private fun getDefaultLowLatencyConfig(): LowLatencyConfig? {
        return configService.getConfig().liveConfig.lowLatencyConfig
    }

    override fun dispose() {
        disposed = true
        // Cancelling the scope stops both loops before the handlers are removed.
        scope.cancel()
        eventEmitter.off(onPlay)
        eventEmitter.off(onPaused)
        eventEmitter.off(onStallStarted)
        eventEmitter.off(onStallEnded)
        eventEmitter.off(onTimeShift)
        eventEmitter.off(onPlaylistTransition)

        // This service also disposes the live edge provider it was given, so that provider must
        // not be used elsewhere afterwards.
        liveEdgeProvider.dispose()
    }
}

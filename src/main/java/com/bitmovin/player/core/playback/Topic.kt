/*
 * Translates the player's play-when-ready, playback-state and suppression-reason callbacks into
 * flag and suppression actions on the PlayerStore and into PlayerEvents. A single listener, added
 * in init and removed in dispose, routes each callback through applyPlayState and
 * applyPlaybackState. Both methods read the store's flag on entry to decide whether playback was
 * already under way. Callbacks are ignored after dispose and while the remote cast state reports
 * casting.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.CastStateUtils
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.playback.LeaderboardFilterMapper.isInternalReason
import com.bitmovin.player.core.state.PlaybackFlag
import com.bitmovin.player.core.state.PlaybackFlagUtils
import com.bitmovin.player.core.state.PlaybackReason
import com.bitmovin.player.core.state.SuppressionReason
import com.bitmovin.player.core.store.PlayerAction
import com.bitmovin.player.core.store.PlayerStore
import i4.v0_2

class Topic(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: AnalyticsSink
) : Disposable {

    private val playbackState get() = store.playbackState.playback.value
    private val playbackReason get() = store.playbackState.reason.value
    private val currentTime get() = store.playbackState.time.value

    private var disposed = false
    /**
     * Ensures Ready is emitted once per instance, on the first ready state, even if the player
     * later buffers and becomes ready again.
     */
    private var readyEmitted = false

    private val listener = object : v0_2 {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (disposed) return
            if (CastStateUtils.isCasting(store.remoteState.castState.value)) {
                return
            }

            // reason 1: the change was requested by the user
            if (reason != 1) {
                applyPlayState(playWhenReady, exoPlayer.playbackState, exoPlayer.playbackSuppressionReason)
            }
            applyPlaybackState(exoPlayer.playbackState)
        }

        override fun onPlaybackStateChanged(state: Int) {
            if (disposed) return
            if (CastStateUtils.isCasting(store.remoteState.castState.value)) {
                return
            }

            // Snapshot of the reason; the check below reads the live value through this@Topic to
            // compare.
            val playbackReason = this@Topic.playbackReason
            applyPlaybackState(state)

            // once ready, reset the reason unless it changed while applying the state
            if (state == 3 && this@Topic.playbackReason == playbackReason) {
                store.dispatch(PlayerAction.SetReasonAction(PlaybackReason.UnspecifiedReason))
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            if (disposed) return
            if (CastStateUtils.isCasting(store.remoteState.castState.value)) {
                return
            }

            // Play-when-ready and playback state are read from the player, because this callback
            // carries only the suppression reason.
            applyPlayState(exoPlayer.playWhenReady, exoPlayer.playbackState, playbackSuppressionReason)
        }
    }

    init {
        exoPlayer.addListener(listener)
        // Applied once at construction, so the store matches the player before any callback
        // arrives.
        applyPlayState(exoPlayer.playWhenReady, exoPlayer.playbackState, exoPlayer.playbackSuppressionReason)
        applyPlaybackState(exoPlayer.playbackState)
    }

    private fun applyPlayState(playWhenReady: Boolean, playbackState: Int, suppressionReason: Int) {
        // Captured before any dispatch, so the Play and Paused events below depend on the flag as
        // it was on entry.
        val playing = PlaybackFlagUtils.isPlaying(this.playbackState)

        // suppression reason 0: none; playback state 3: ready
        if (playWhenReady && suppressionReason == 0) {
            store.dispatch(PlayerAction.SetStateAction(PlaybackFlag.Play))

            // Play is emitted only when the entry flag did not count as playing, so repeated
            // callbacks do not repeat it.
            if (!playing) eventEmitter.emit(PlayerEvent.Play(currentTime))

            if (playbackState == 3) {
                store.dispatch(PlayerAction.SetStateAction(PlaybackFlag.Playing))
            }
        } else {
            // Example: playWhenReady true with suppression 1 lands here and dispatches
            // SetSuppressionAction(TransientAudioFocusLoss) rather than Paused. It emits Paused
            // only if the entry flag counted as playing.
            val suppressionReasonAction = when (suppressionReason) {
                0 -> {
                    // Not suppressed by any suppression reason, so just pause.
                    PlayerAction.SetStateAction(PlaybackFlag.Paused)
                }

                // transient audio focus loss
                1 -> {
                    PlayerAction.SetSuppressionAction(SuppressionReason.TransientAudioFocusLoss)
                }

                // unsuitable audio route
                2 -> {
                    PlayerAction.SetSuppressionAction(SuppressionReason.UnsuitableAudioRoute)
                }

                else -> {
                    eventEmitter.emit(
                        PlayerEvent.Warning(
                            PlayerWarningCode.General,
                            "Unknown playback suppression reason detected",
                        ),
                    )
                    // An unrecognised code still dispatches a suppression, tagged Unknown, after
                    // the warning.
                    PlayerAction.SetSuppressionAction(SuppressionReason.Unknown)
                }
            }
            store.dispatch(suppressionReasonAction)

            if (playing) {
                eventEmitter.emit(PlayerEvent.Paused(currentTime))
            }
        }
    }

    private fun applyPlaybackState(playbackState: Int) {
        val playing = PlaybackFlagUtils.isPlaying(this.playbackState)

        when (playbackState) {
            // buffering
            2 -> {
                // Buffering becomes a stall only while playing and for an internal reason;
                // otherwise the flag is left unchanged.
                if (playbackReason.isInternalReason() && playing) {
                    store.dispatch(PlayerAction.SetStateAction(PlaybackFlag.Stalled))
                }
            }

            // ready
            3 -> {
                if (!readyEmitted) {
                    readyEmitted = true
                    eventEmitter.emit(PlayerEvent.Ready())
                }

                // Playing is dispatched only when the entry flag counts as playing according to
                // PlaybackFlagUtils.
                if (playing) {
                    store.dispatch(PlayerAction.SetStateAction(PlaybackFlag.Playing))
                }
            }

            // ended
            4 -> {
                // Ended dispatches Finished whatever the current flag is; any other state code
                // falls through without action.
                store.dispatch(PlayerAction.SetStateAction(PlaybackFlag.Finished))
            }
        }
    }

    override fun dispose() {
        // Set before the listener is removed, so any callback still delivered returns early.
        disposed = true
        exoPlayer.removeListener(listener)
    }
}

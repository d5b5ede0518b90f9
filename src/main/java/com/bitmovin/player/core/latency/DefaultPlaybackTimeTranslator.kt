/*
 * Keeps the store's playback time current by polling a time source every UPDATE_TIME_EVERY_MS and
 * dispatching UpdateTime actions. The init block collects the cast state: Connected cancels the
 * local polling job and starts a remote one, Disconnected does the reverse, and other states leave
 * the running job as it is. Both jobs live in one main scope, so dispose stops collection and
 * polling together.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastState
import com.bitmovin.player.core.store.PlayerAction
import com.bitmovin.player.core.store.PlayerStore
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DefaultPlaybackTimeTranslator(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val localPlaybackTimeProvider: PlaybackTimeSource,
    private val remotePlaybackTimeProvider: PlaybackTimeSource?,
) : PlaybackTimeTranslator {
    /**
     * Cancelling this scope in dispose ends the cast-state collector and whichever polling job is
     * running.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    private var localUpdateJob: Job? = null
    private var remoteUpdateJob: Job? = null

    init {
        scope.launch {
            store.cast.castState.asFlow().collect { castState ->
                when (castState) {
                    CastState.Connected -> {
                        // Stop updating local time and start updating cast time
                        localUpdateJob?.cancel()
                        remoteUpdateJob = scope.launch {
                            continuouslyUpdateRemotePlaybackTime()
                        }
                    }
                    CastState.Disconnected -> {
                        // Stop updating cast time and start updating local time
                        remoteUpdateJob?.cancel()
                        localUpdateJob = scope.launch {
                            continuouslyUpdateLocalPlaybackTime()
                        }
                    }
                    else -> { /* Do nothing */ }
                }
            }
        }
    }

    private suspend fun continuouslyUpdateLocalPlaybackTime() {
        // Loops until the job is cancelled; cancellation also wakes delay with an exception, so
        // the loop stops without waiting out the interval.
        while (coroutineContext.isActive) {
            store.dispatch(PlayerAction.UpdateTime(localPlaybackTimeProvider.getCurrentTime()))
            delay(UPDATE_TIME_EVERY_MS)
        }
    }

    private suspend fun continuouslyUpdateRemotePlaybackTime() {
        while (coroutineContext.isActive) {
            // Runs only while cast is Connected and needs a non-null remote provider; the !!
            // throws otherwise.
            store.dispatch(PlayerAction.UpdateTime(remotePlaybackTimeProvider!!.getCurrentTime()))
            delay(UPDATE_TIME_EVERY_MS)
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    /**
     * Pushes the current time at once instead of waiting up to 25 ms for the next poll, choosing
     * the source by the same cast-state rule.
     */
    override fun syncPlaybackTime() {
        when (store.cast.castState.value) {
            CastState.Connected -> store.dispatch(PlayerAction.UpdateTime(remotePlaybackTimeProvider!!.getCurrentTime()))
            CastState.Disconnected -> store.dispatch(PlayerAction.UpdateTime(localPlaybackTimeProvider.getCurrentTime()))
            else -> { /* Do nothing */ }
        }
    }

    private companion object {
        /**
         * 25 ms gives about 40 time updates per second.
         */
        const val UPDATE_TIME_EVERY_MS = 25L
    }
}

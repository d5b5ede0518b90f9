/*
 * Watches the source's window information and emits a DurationChanged event when the duration
 * changes. The init block collects that flow on a main scope created at construction, and each
 * value goes through updateLastKnownDuration, which keeps the last duration in seconds together
 * with its live flag. dispose cancels the scope, which ends the collection.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.ClockSource
import com.bitmovin.player.core.state.PlayerSettings
import com.bitmovin.player.core.util.millisToSeconds
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DurationProcessor(
    scopeProvider: ScopeProvider,
    private val sourceStore: PlayerSettings,
    private val eventEmitter: ClockSource,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    /**
     * Starts at the -1.0 sentinel, so the first real duration is recorded without emitting an
     * event.
     */
    private var lastDuration = DurationHolder(-1.0, false)

    init {
        scope.launch {
            sourceStore
                .sourceState
                .windowInformation
                .asFlow()
                .collect(::updateLastKnownDuration)
        }
    }

    private fun updateLastKnownDuration(windowInformation: WindowInformation?) {
        val currentDuration = windowInformation?.duration?.millisToSeconds() ?: -1.0
        val currentIsLive = windowInformation?.isLive ?: false

        // Only proceed if actually the duration has changed
        if (lastDuration.duration == currentDuration) return
        val lastKnownDuration = lastDuration
        lastDuration = DurationHolder(currentDuration, currentIsLive)

        // No event for the first known duration or while the new window is live. The state was
        // already updated above, so the next change is compared against it.
        if (lastKnownDuration.duration == -1.0 || currentIsLive) {
            return
        }

        // A previously live duration is reported as infinity
        val oldDuration = when (lastKnownDuration.isLive) {
            true -> Double.POSITIVE_INFINITY
            else -> lastKnownDuration.duration
        }

        // For example, a live window followed by a 120 s VOD window emits (Infinity, 120.0).
        eventEmitter.emit(
            SourceEvent.DurationChanged(
                oldDuration,
                currentDuration,
            ),
        )
    }

    override fun dispose() {
        scope.cancel()
    }
}

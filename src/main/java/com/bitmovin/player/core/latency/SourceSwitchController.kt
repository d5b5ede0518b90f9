/*
 * Turns time updates requested for a source into a SourcedReason in the player store. It records
 * the current source and its store time as the origin and the requested source and time as the
 * target. The reason's owner is Public for user-initiated updates and Internal otherwise.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.reason.PlaybackReason
import com.bitmovin.player.core.reason.ReasonSource
import com.bitmovin.player.core.reason.SourceTime
import com.bitmovin.player.core.store.PlayerAction
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceState

internal class SourceSwitchController(
    private val store: PlayerStore,
) : PlaybackTimeListener {

    override fun notifyTimeUpdate(to: InternalSource, totalTime: Double, isUserInitiated: Boolean) {
        val currentSourceId = currentSourceId
        // Dispatches when moving to another source or when the target's window is not live,
        // including when it has no window yet. An update within the current live source dispatches
        // nothing.
        if (currentSourceId != to.id ||
            getWindowInformation(to.id)?.isLive() != true
        ) {
            store.dispatch(
                PlayerAction.SetReasonAction(
                    PlaybackReason.SourcedReason(
                        currentSourceTime = SourceTime(currentSourceId, store.playbackState.currentTime.value),
                        newSourceTime = SourceTime(to.id, totalTime.coerceAtLeast(0.0)),
                        reasonOwner = when (isUserInitiated) {
                            true -> ReasonSource.Public
                            false -> ReasonSource.Internal
                        },
                    ),
                ),
            )
        }
    }

    private val currentSourceId: String
        get() = store.playbackState.currentSourceId.value

    private fun getWindowInformation(sourceId: String) = store.getStateOf(SourceState::class, sourceId)
        .windowInformation.value
}

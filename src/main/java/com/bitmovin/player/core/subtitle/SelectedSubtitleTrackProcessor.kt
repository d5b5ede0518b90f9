/*
 * Turns subtitle track selections in the store into SubtitleTrackChanged and SubtitleChanged
 * events, choosing the source by cast connection state. On Connected it follows the remote
 * selection, and on Disconnected it follows the local one, invalidating the track selector when
 * the local pick changes. Both paths share localSelectedTrack as the previous value, so events
 * report the transition across a switch.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.ClockSource
import com.bitmovin.player.core.remote.CastState
import com.bitmovin.player.core.state.PlayerSettings
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelector
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A processor that emits/propagates the selected subtitle
 * to the event emitter, based on [CastState] and related store state.
 */
internal class SelectedSubtitleTrackProcessor(
    private val store: PlayerSettings,
    private val eventEmitter: ClockSource,
    private val trackSelector: CodecPriorityTrackSelector,
    scopeProvider: ScopeProvider,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    /**
     * Previous track used as the old value of emitted events; both the local and the remote
     * collectors write it.
     */
    private var localSelectedTrack: SubtitleTrack? = null
    /**
     * Last local selection only; it decides whether the track selector must be invalidated.
     */
    private var lastSelectedTrack: SubtitleTrack? = null
    private var remoteSyncJob: Job? = null
    private var localSyncJob: Job? = null

    init {
        scope.launch {
            store.castSession().connectionState().flow().collect {
                when (it) {
                    CastState.Connected -> {
                        localSyncJob?.cancel()
                        remoteSyncJob = scope.launch { continuouslyProcessRemoteSelectedSubtitleTrack() }
                    }
                    CastState.Disconnected -> {
                        remoteSyncJob?.cancel()
                        localSyncJob = scope.launch { continuouslyProcessLocalSelectedSubtitleTrack() }
                    }
                    else -> {} // Nothing to do
                }
            }
        }
    }

    private suspend fun continuouslyProcessLocalSelectedSubtitleTrack() {
        store.activeSource().localTrackSelection().flow().collect { newSubtitleTrack ->
            // Invalidate the track selection whenever the local selection changes
            if (newSubtitleTrack != lastSelectedTrack) {
                trackSelector.invalidateSelection()
            }

            // Forced tracks count as no track here: going from forced A to none emits nothing,
            // while forced A to non-forced B emits (null, B).
            notifyTrackChanged(
                localSelectedTrack.takeIf { it?.isForced == false },
                newSubtitleTrack.takeIf { it?.isForced == false },
            )

            localSelectedTrack = newSubtitleTrack
            lastSelectedTrack = newSubtitleTrack
        }
    }

    private suspend fun continuouslyProcessRemoteSelectedSubtitleTrack() {
        store.activeSource().remoteTrackSelection().flow().collect { newSubtitleTrack ->
            notifyTrackChanged(localSelectedTrack, newSubtitleTrack)

            // Stores the remote track unfiltered, so a forced remote track is kept as the next old
            // value.
            localSelectedTrack = newSubtitleTrack
        }
    }

    private fun notifyTrackChanged(oldTrack: SubtitleTrack?, newTrack: SubtitleTrack?) {
        // Equal tracks, including both null, emit nothing.
        if (newTrack == oldTrack) {
            return
        }

        eventEmitter.emit(SourceEvent.SubtitleTrackChanged(oldTrack, newTrack))
        eventEmitter.emit(SourceEvent.SubtitleChanged(oldTrack, newTrack))
    }

    override fun dispose() {
        scope.cancel()
    }
}

package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.StoreAction
import com.bitmovin.player.event.PrivateCastEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A processor that propagates the selected subtitle track from the local player to the remote cast receiver,
 * and has the local player sync its own subtitle track selection to whatever the remote receiver has selected.
 */
internal class RemoteSelectedSubtitleTrackProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    /**
     * Last selection reported by the receiver. The local-to-remote flow checks against it so the
     * receiver's own choice is not sent back to it.
     */
    private var selectedSubtitleTrack: SubtitleTrack? = null
    private var syncJob: Job? = null

    /**
     * The receiver's NoSubtitleTrack becomes null so it matches the local "no subtitle" state. The
     * store is dispatched only when this differs from the previous receiver selection.
     */
    private val playerStateListener: (PrivateCastEvent.PlayerState) -> Unit = { playerState ->
        playerState.playerState.subtitle.takeIf { it != NoSubtitleTrack }.also {
            if (selectedSubtitleTrack != it) {
                selectedSubtitleTrack = it

                // Update the store with the receiver's selection
                store.dispatch(StoreAction.SetSubtitleTrackAction(store.playbackState.activeSourceId().value, it))
            }
        }
    }

    init {
        // Updates store from remote player state
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, playerStateListener)

        scope.launch {
            continuouslySelectActiveSubtitleOnRemoteDevice()
        }
    }

    private suspend fun continuouslySelectActiveSubtitleOnRemoteDevice() {
        // Each change of the active source cancels collection for the previous source, so only the
        // current source's selection reaches the receiver.
        store.playbackState.activeSourceId().flow().collect { sourceLocalId ->
            syncJob?.cancel()
            syncJob = scope.launch {
                store.sourceStore(SourceStore::class, sourceLocalId).subtitleTrackSelection().flow().collect { subtitleTrack ->
                    if (subtitleTrack != selectedSubtitleTrack) {
                        // Propagate store update to cast
                        castMessagingService.setSubtitle(subtitleTrack?.id)
                    }
                }
            }
        }
    }

    override fun dispose() {
        castMessagingService.unsubscribe(playerStateListener)
        scope.cancel()
    }
}

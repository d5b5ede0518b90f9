package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.state.LeaderboardFilterMapper
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.Topic
import com.bitmovin.player.event.PrivateCastEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Manages synchronization of the selected audio track with a remote cast device.
 *
 * This class listens to playback events during remote cast sessions and keeps the
 * audio track selection in sync between the player and the receiver. When the local or remote state
 * changes the internal store or Cast message is dispatched.
 *
 * @param scopeProvider Provides the coroutine scope used for launching sync operations.
 * @param store Player store containing playback state and audio selection.
 * @param castMessagingService Service handling communication with the cast receiver.
 */
internal class RemoteSelectedAudioTrackProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    private var selectedAudioTrack: AudioTrack? = null

    private var selectJob: Job? = null

    private val playerStateListener: (event: PrivateCastEvent.PlayerState) -> Unit = {
        val audio = it.playerState.audio
        if (audio != selectedAudioTrack) {
            // Recorded before dispatching so that, if the store then reports this same track, the
            // collector below does not echo it back to the receiver.
            selectedAudioTrack = audio
            store.dispatch(Topic.SetAudioTrack(store.playbackState.activeSessionId().value, audio))
        }
    }

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, playerStateListener)

        scope.launch {
            continuouslySelectActiveAudioTrackOnRemoteDevice()
        }
    }

    private suspend fun continuouslySelectActiveAudioTrackOnRemoteDevice() {
        store.playbackState.activeSessionId().asFlow()
            .collect { sessionId ->
                selectJob?.cancel()
                selectJob = scope.launch {
                    store.getSourceState(LeaderboardFilterMapper::class, sessionId)
                        .audioTrack().asFlow().collect {
                            // A track equal to the last one received from the receiver is not sent
                            // again; a null track sends a null ID.
                            if (it != selectedAudioTrack) {
                                castMessagingService.setAudio(it?.id)
                            }
                        }
                }
            }
    }

    override fun dispose() {
        // Unsubscribing stops remote updates reaching the store; cancelling the scope also ends
        // selectJob, which was launched in it.
        castMessagingService.unsubscribe(playerStateListener)
        scope.cancel()
    }
}

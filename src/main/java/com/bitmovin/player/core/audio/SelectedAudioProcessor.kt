/*
 * Turns the player's audio selection into source events, reading either the local selection or the
 * remote cast track depending on the cast connection state. A collector on the cast-state flow,
 * launched at construction, starts one collecting job and cancels the other. Each job passes every
 * new value through emitAudioChanges, which compares it with the last selection stored in
 * selectedAudio. Disposing cancels the scope and every job in it.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.factory.matches
import com.bitmovin.player.core.state.PlayerSettings
import com.bitmovin.player.core.cast.CastState
import com.bitmovin.player.core.media.SelectedAudio
import com.bitmovin.player.core.media.audioQuality
import com.bitmovin.player.core.event.ClockSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class SelectedAudioProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerSettings,
    private val eventEmitter: ClockSource,
) : Disposable {
    private val scope = scopeProvider.createMainScope()

    private var remoteJob: Job? = null
    private var localJob: Job? = null
    /**
     * Last reported selection, with null meaning none. Both jobs share it, so after a switch the
     * first value is compared against whatever the other job last saw.
     */
    private var selectedAudio: SelectedAudio? = null

    init {
        scope.launch { store.cast.castState.flow.collect(ConnectionStateCollector()) }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun emitAudioChanges(previous: SelectedAudio?, new: SelectedAudio?) {
        val newTrack = new?.track
        // A track change emits two events with the same pair, so going from no track to track A
        // reports (null, A) twice.
        if (previous?.track != newTrack) {
            eventEmitter.emit(SourceEvent.AudioTrackChanged(previous?.track, newTrack))
            eventEmitter.emit(SourceEvent.AudioChanged(previous?.track, newTrack))
        }
        val newQuality = new?.audioQuality
        // Quality is compared on its own, so a quality-only change emits just AudioQualityChanged.
        if (previous?.audioQuality != newQuality) {
            eventEmitter.emit(SourceEvent.AudioQualityChanged(previous?.audioQuality, newQuality))
        }
    }

    private suspend fun continuouslyProcessLocalSelectedAudio() {
        val trackFlow = store.playback.selectedTrack.flow
        val qualityFlow = store.playback.selectedAudios.flow
        combine(trackFlow, qualityFlow) { track, qualityMap ->
            val sourceForTrack = store.playback.selectedAudios.value.keys.firstOrNull { it.matches(track) }
            qualityMap[sourceForTrack]
        }.collect { audio ->
            emitAudioChanges(selectedAudio, audio)
            selectedAudio = audio
        }
    }

    private suspend fun continuouslyProcessRemoteSelectedAudio() {
        val remoteSelectedTrackFlow = store.playback.remoteAudioTrack.flow
        remoteSelectedTrackFlow.collect { source ->
            val audio = source?.let { SelectedAudio(it, null, true) }
            emitAudioChanges(selectedAudio, audio)
            selectedAudio = audio
        }
    }

    // Switches between tracking the remote (cast) audio and the local audio selection.
    private inner class ConnectionStateCollector : FlowCollector<CastState> {
        override suspend fun emit(value: CastState) {
            // Any state other than these two leaves the running job as it is.
            when (value) {
                CastState.Connected -> {
                    // Stops the local job so it no longer emits once remote tracking takes over.
                    localJob?.cancel()
                    remoteJob = scope.launch { continuouslyProcessRemoteSelectedAudio() }
                }
                CastState.Disconnected -> {
                    remoteJob?.cancel()
                    localJob = scope.launch { continuouslyProcessLocalSelectedAudio() }
                }
                else -> {}
            }
        }
    }
}

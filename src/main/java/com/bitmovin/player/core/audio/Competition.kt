/*
 * Turns audio state from the player store into source events for added and removed audio tracks
 * and qualities. A collector on the cast connection state switches between two pipelines: while
 * connected it follows remote tracks, which carry no qualities, and while disconnected it follows
 * per-period local qualities and selections. Each pipeline diffs the new state against the stored
 * fields to emit events and only then overwrites them, so the fields hold what was last announced.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastState
import com.bitmovin.player.core.errors.SourceEventEmitter
import com.bitmovin.player.core.factory.matches
import com.bitmovin.player.core.store.PlayerSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class Competition(
    scopeProvider: ScopeProvider,
    private val store: PlayerSettings,
    private val eventEmitter: SourceEventEmitter,
) : Disposable {
    /**
     * The remote pipeline clears this and the local one clears tracks, so after any update at most
     * one of them is non-empty.
     */
    private var qualitiesByTrack: Map<AudioTrack, List<AudioQuality>> = emptyMap()
    private var tracks: List<AudioTrack> = emptyList()
    private var qualities: List<AudioQuality> = emptyList()

    private val mainScope = scopeProvider.createMainScope()

    private var connectedJob: Job? = null
    private var disconnectedJob: Job? = null

    init {
        mainScope.launch {
            store.connection.state.flow.collect {
                when (it) {
                    // Connecting cancels the local pipeline job and starts the remote one;
                    // disconnecting does the reverse, and other states leave the running pipeline
                    // alone.
                    CastState.Connected -> {
                        connectedJob?.cancel()
                        disconnectedJob = mainScope.launch { continuouslyProcessRemoteAudioTracks() }
                    }
                    CastState.Disconnected -> {
                        disconnectedJob?.cancel()
                        connectedJob = mainScope.launch { continuouslyProcessLocalAudio() }
                    }
                    else -> Unit
                }
            }
        }
    }

    private suspend fun continuouslyProcessRemoteAudioTracks() {
        store.audio.tracks.flow.combine(store.audio.selectedTrack.flow) { tracks, selectedTrack ->
            tracks to selectedTrack
        }.collect { (tracks, selectedTrack) ->
            val qualitiesByTrack = tracks.associateWith { emptyList<AudioQuality>() }
            // Emitting must come before the field updates below, because the diff reads the
            // previous state from those fields.
            emitAudioTrackEvents(qualitiesByTrack, selectedTrack)
            this.qualitiesByTrack = emptyMap()
            this.tracks = tracks
            this.qualities = emptyList()
        }
    }

    private suspend fun continuouslyProcessLocalAudio() {
        // Uses the first stored period key matching the current period uid; with no match the
        // result is no tracks and no selection, so every known track is reported removed.
        combine(
            store.audio.periodUid.flow,
            store.audio.qualitiesByPeriod.flow,
            store.audio.selectedTrackByPeriod.flow,
        ) { currentPeriod, qualitiesByPeriod, tracksByPeriod ->
            val period = qualitiesByPeriod.keys.firstOrNull { it.matches(currentPeriod) }
                ?: return@combine emptyMap<AudioTrack, List<AudioQuality>>() to null

            (qualitiesByPeriod[period] ?: emptyMap()) to tracksByPeriod[period]
        }.collect { (qualitiesByTrack, selectedTrack) ->
            emitAudioTrackEvents(qualitiesByTrack, selectedTrack?.track)
            this.qualitiesByTrack = qualitiesByTrack
            this.tracks = emptyList()
            this.qualities = selectedTrack?.track?.let { qualitiesByTrack[it] }.orEmpty()
        }
    }

    private fun emitAudioTrackEvents(
        qualitiesByTrack: Map<AudioTrack, List<AudioQuality>>,
        selectedTrack: AudioTrack?,
    ) {
        // Example: known {A, B} and new {B, C} give A removed and C added, then one
        // AudioTracksChanged from [A, B] to [B, C].
        val removedTrackQualities = buildTrackQualityMap() - qualitiesByTrack.keys
        val addedTrackQualities = (qualitiesByTrack - buildTrackQualityMap().keys)

        // Read once, so every added and removed event in this update carries the same time.
        val currentTime = store.playbackState.state.value.toDouble()

        removedTrackQualities.forEach { eventEmitter.emit(SourceEvent.AudioTrackRemoved(it.key)); eventEmitter.emit(SourceEvent.AudioRemoved(it.key, currentTime)) }
        addedTrackQualities.forEach { eventEmitter.emit(SourceEvent.AudioTrackAdded(it.key)); eventEmitter.emit(SourceEvent.AudioAdded(it.key, currentTime)) }
        if (removedTrackQualities.isNotEmpty() || addedTrackQualities.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.AudioTracksChanged(buildTrackQualityMap().keys.toList(), qualitiesByTrack.keys.toList()))
        }

        // With no selected track, or one missing from the map, the list is empty and every
        // previous quality is reported removed.
        val newQualities = selectedTrack?.let { qualitiesByTrack[it] }.orEmpty()
        emitQualityEvents(newQualities)
    }

    private fun emitQualityEvents(newQualities: List<AudioQuality>) {
        // Example: previous [q1, q2] and new [q2, q3] give q1 removed and q3 added; with no
        // difference no AudioQualitiesChanged is emitted.
        val removedQualities = qualities - newQualities
        val addedQualities = newQualities - qualities

        removedQualities.forEach { eventEmitter.emit(SourceEvent.AudioQualityRemoved(it)) }
        addedQualities.forEach { eventEmitter.emit(SourceEvent.AudioQualityAdded(it)) }
        if (removedQualities.isNotEmpty() || addedQualities.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.AudioQualitiesChanged(qualities, newQualities))
        }
    }

    // Remote tracks without qualities take precedence over local entries for the same track
    private fun buildTrackQualityMap(): Map<AudioTrack, List<AudioQuality>> {
        return qualitiesByTrack + tracks.associateWith { emptyList<AudioQuality>() }
    }

    override fun dispose() {
        // The state collector and both pipeline jobs run in this scope, so all of them stop here.
        mainScope.cancel()
    }
}

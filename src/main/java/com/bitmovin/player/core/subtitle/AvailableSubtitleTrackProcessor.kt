/*
 * Keeps the list of available subtitle tracks and emits added, removed and changed events whenever
 * that list shifts. The cast state picks the source: Connected cancels the local collector and
 * starts one on the remote track flow, Disconnected does the reverse, and other states change
 * nothing. Both collectors feed emitTrackChanges, which diffs the new list against localTracks and
 * remoteTracks. Those fields must be updated only after the events go out, or nothing would
 * differ.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.CastState
import com.bitmovin.player.core.event.ClockSource
import com.bitmovin.player.core.store.PlayerSettings
import com.bitmovin.player.core.timeline.matches
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AvailableSubtitleTrackProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerSettings,
    private val eventEmitter: ClockSource,
) : Disposable {
    /**
     * Every collector is launched here, so cancelling this scope in dispose stops them all.
     */
    private val scope = scopeProvider.createMainScope()

    private var localTracksJob: Job? = null
    private var remoteTracksJob: Job? = null

    /**
     * Holds the last list passed to emitTrackChanges; the other list is emptied at the same time,
     * so getAllTracks returns just what listeners last saw.
     */
    private var localTracks: List<SubtitleTrack> = listOf()
    private var remoteTracks: List<SubtitleTrack> = listOf()

    init {
        scope.launch {
            store.getPlayerState().getCastState().asFlow()
                .collect {
                    when (it) {
                        CastState.Connected -> {
                            localTracksJob?.cancel()
                            remoteTracksJob = scope.launch {
                                continuouslyProcessRemoteSubtitleTracks()
                            }
                        }
                        CastState.Disconnected -> {
                            remoteTracksJob?.cancel()
                            localTracksJob = scope.launch {
                                continuouslyProcessLocalSubtitleTracks()
                            }
                        }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * combine waits until all four flows have emitted once, then recomputes on any change. The ad
     * tracks come from the first ad break matching the current period, or none. For example, ad
     * [A], source [S1, S2] and embedded [S2] give [A, S1].
     */
    private suspend fun continuouslyProcessLocalSubtitleTracks() {
        combine(
            store.getSourceState().getPlayingPeriod().asFlow(),
            store.getSourceState().getSubtitleTracks().asFlow(),
            store.getSourceState().getAdSubtitleTracks().asFlow(),
            store.getSourceState().getEmbeddedSubtitleTracks().asFlow(),
        ) { currentPeriod, getSubtitleTracks, externalTracks, embeddedTracks ->
            val availableAdSubs = externalTracks.entries
                .firstOrNull { (adBreak, _) -> adBreak.matches(currentPeriod) }?.value
                ?: listOf()

            // Tracks of the matching entry plus the source tracks, without the embedded ones
            (availableAdSubs + getSubtitleTracks) - embeddedTracks
        }.collect { availableTracks ->
            emitTrackChanges(availableTracks)
            // These are set after the diff so that the next change is compared against this list.
            localTracks = availableTracks
            remoteTracks = listOf()
        }
    }

    private suspend fun continuouslyProcessRemoteSubtitleTracks() {
        store.getSourceState().getRemoteSubtitleTracks().asFlow().collect { tracks ->
            emitTrackChanges(tracks)
            localTracks = listOf()
            remoteTracks = tracks
        }
    }

    /**
     * Forced tracks are left out of the diff and of the changed event. For example, old [F
     * (forced), X] and new [X, Y] give no removals, one added Y, and a changed event of ([X], [X,
     * Y]).
     */
    private fun emitTrackChanges(newTracks: List<SubtitleTrack>) {
        val oldTracks = getAllTracks()
        val oldFiltered = oldTracks.filterNot { it.isForced }
        val newFiltered = newTracks.filterNot { it.isForced }

        val removedTracks = oldFiltered - newFiltered
        val addedTracks = newFiltered - oldFiltered

        // All removals are emitted before any additions, and each is sent both as the current
        // event and as its deprecated twin.
        removedTracks.forEach { eventEmitter.emit(SourceEvent.SubtitleTrackRemoved(it)) }
        @Suppress("DEPRECATION")
        removedTracks.forEach { eventEmitter.emit(SourceEvent.SubtitleRemoved(it)) }
        addedTracks.forEach { eventEmitter.emit(SourceEvent.SubtitleTrackAdded(it)) }
        @Suppress("DEPRECATION")
        addedTracks.forEach { eventEmitter.emit(SourceEvent.SubtitleAdded(it)) }
        // The changed event fires only when the filtered lists differ.
        if (removedTracks.isNotEmpty() || addedTracks.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.SubtitleTracksChanged(oldFiltered, newFiltered))
        }
    }

    private fun getAllTracks() = remoteTracks + localTracks

    override fun dispose() {
        scope.cancel()
    }
}

package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Sets and unsets the syncedTrackController on [ExternalSubtitleController] instances of external subtitle tracks.
 *
 * It does so depending on if the track is the currently selected track and also updates the controller on track change.
 * It follows the source given by the playback state, because we only want to control the *current* one.
 */
internal class ExternallyControlledSubtitleHandler(
    store: PlayerStore,
    scopeProvider: ScopeProvider,
    subtitleTrackController: SubtitleTrackController
) : Disposable {

    private val scope = scopeProvider.createMainScope()
    private var job: Job? = null
    private var track: SubtitleTrack? = null

    init {
        scope.launch {
            store.playbackState.activeSource.stateFlow.collect { sourceId ->
                job?.cancel()
                job = scope.launch {
                    store.getState(SourceState::class, sourceId).subtitleTrack.stateFlow.collect {
                        (track?.controller as? ExternalSubtitleController)?.setSyncedTrackController(null)
                        (it?.controller as? ExternalSubtitleController)?.setSyncedTrackController(subtitleTrackController)

                        // Kept so the next change can detach it. It is not reset on source switch.
                        track = it
                    }
                }
            }
        }
    }

    override fun dispose() {
        // Stops both collectors. Controllers keep whatever was set last.
        scope.cancel()
    }

}

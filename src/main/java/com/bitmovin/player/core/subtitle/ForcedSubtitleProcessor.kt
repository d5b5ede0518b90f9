/*
 * Picks, for one source, a forced subtitle track that matches the current audio language. A
 * coroutine on the main scope combines the selected-subtitle and audio-track flows, so each change
 * of either one re-runs the check. The check may dispatch a ForcedSubtitleAction for this source.
 * Collection runs until dispose cancels the scope.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.factory.matches
import com.bitmovin.player.core.store.PlayerSettings
import com.bitmovin.player.core.store.StoreAction.ForcedSubtitleAction
import com.bitmovin.player.core.store.subtitleTracks
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class ForcedSubtitleProcessor(private val sourceId: String,
                                       private val store: PlayerSettings,
                                       scopeProvider: ScopeProvider
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            combine(store.state.subtitleTrack.stateFlow, store.state.audioTracks.stateFlow) {
                subtitle, audioTracks ->
                val activePeriod = store.state.activePeriod.value
                // The key is found in the store's current audio map and then used on the emitted
                // map. When no key matches the active period, the lookup is done with a null key.
                val activePeriodKey = store.state.audioTracks.value.keys
                    .firstOrNull { it matches activePeriod }
                subtitle to audioTracks[activePeriodKey]
            }.collect { (subtitleTrack, activeAudio) ->
                applyForcedTrack(activeAudio?.track?.language, subtitleTrack)
            }
        }
    }

    // Selects the forced track of the audio language when no subtitle or a forced one of another language is selected
    private fun applyForcedTrack(newAudioLanguage: String?, currentSubtitle: SubtitleTrack?) {
        // Without a known audio language there is nothing to match a forced track against.
        if (newAudioLanguage == null) return

        // For example, audio "de" with a forced "en" track selected qualifies, but a selected
        // non-forced track is never replaced.
        if (currentSubtitle == null || currentSubtitle.needsForcedSubtitle(newAudioLanguage)) {
            // The first forced track in the store's order wins.
            val forcedSubtitle = store.state.subtitleTracks().firstOrNull { it.isForced && it.language == newAudioLanguage }
            if (forcedSubtitle != null) {
                store.dispatch(ForcedSubtitleAction(sourceId, forcedSubtitle))
            }
        }

    }

    override fun dispose() {
        scope.cancel()
    }

}

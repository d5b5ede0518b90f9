package com.bitmovin.player.core.audio

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.state.PlayerSettings
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelector
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Coordinates changes to the preferred audio configuration with the track selector,
 * ensuring that the proper track is reselected when preferences change.
 *
 * @param store The player settings store.
 * @param trackSelector The track selector responsible for applying the audio track selection.
 * @param scopeProvider A provider for creating the coroutine scope used for subscribing
 *                      to preference change events.
 */
internal class PreferredAudioProcessor(
    store: PlayerSettings,
    private val trackSelector: CodecPriorityTrackSelector,
    scopeProvider: ScopeProvider,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            // combine emits only after both flows have emitted at least once, then on every change
            // of either; the values are discarded because only the change matters.
            combine(
                store.preferences().preferredLanguage().asFlow(),
                store.preferences().preferredRole().asFlow(),
            ) { _, _ -> }.collect {
                // Invalidate the audio track selection so the track selector can re-evaluate
                // the track to select.
                trackSelector.invalidateSelection()
            }
        }
    }

    /**
     * Cancelling the scope stops the collection, so later preference changes no longer invalidate
     * the selection.
     */
    override fun dispose() {
        scope.cancel()
    }
}

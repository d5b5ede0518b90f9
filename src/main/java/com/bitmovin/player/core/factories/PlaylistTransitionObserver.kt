/*
 * Keeps the store's active source id in step with playback and emits PlaylistTransition events.
 * Changes arrive two ways: media-item transitions from the player, through a listener registered
 * at construction, and direct onSourceTransition calls. Both paths end in updateActiveSource,
 * which dispatches the new id first and emits an event only when a different previous id existed
 * and both ids resolve to sources. dispose removes the listener.
 */
package com.bitmovin.player.core.factories

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.getSourceId
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerAction
import com.bitmovin.player.core.store.PlayerStore

internal class PlaylistTransitionObserver : PlaylistTransitionListener {

    private val store: PlayerStore
    private val exoPlayer: AnalyticsSink
    private val eventEmitter: EventEmitter3
    private val sourceProvider: SourceProvider

    /**
     * The current id is read from the store before anything is dispatched, so it still names the
     * outgoing source. The transition reason is ignored. A null media item produces a null next
     * id, which updateActiveSource drops.
     */
    private val listener: Player.Listener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            refreshSource(
                currentSourceId = store.playbackState.activeSourceId.value,
                nextSourceId = mediaItem?.getSourceId(),
            )
        }
    }

    constructor(
        store: PlayerStore,
        exoPlayer: AnalyticsSink,
        eventEmitter: EventEmitter3,
        sourceProvider: SourceProvider,
    ) {
        this.store = store
        this.exoPlayer = exoPlayer
        this.eventEmitter = eventEmitter
        this.sourceProvider = sourceProvider
        // Registering here means transitions are observed as soon as the object exists. Without a
        // later dispose, the player keeps this listener.
        this.exoPlayer.addListener(listener)
    }

    /**
     * The previous argument is ignored; the outgoing id comes from the store instead, the same as
     * on the listener path.
     */
    override fun onSourceTransition(previous: InternalSource?, next: InternalSource?) {
        updateActiveSource(store.playbackState.activeSourceId.value, next?.id)
    }

    /**
     * If either id is not found by the provider, no event is emitted. The store has already been
     * updated by then.
     */
    private fun emitTransition(currentId: String, nextId: String) {
        val currentSource = sourceProvider.getSourceById(currentId) ?: return
        val nextSource = sourceProvider.getSourceById(nextId) ?: return
        eventEmitter.emit(PlayerEvent.PlaylistTransition(currentSource, nextSource))
    }

    /**
     * Example: store holds "a" and the next id is "b", so "b" is dispatched and an a→b event
     * follows. If the next id is also "a", only the dispatch happens. With no current id, as for
     * the first source, there is a dispatch but no event.
     */
    private fun updateActiveSource(currentSourceId: String?, nextSourceId: String?) {
        if (nextSourceId == null) return

        store.dispatch(PlayerAction.UpdateActiveSource(nextSourceId))

        if (currentSourceId != null && currentSourceId != nextSourceId) {
            emitTransition(currentSourceId, nextSourceId)
        }
    }

    private fun refreshSource(currentSourceId: String?, nextSourceId: String?) {
        updateActiveSource(currentSourceId, nextSourceId)
    }

    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}

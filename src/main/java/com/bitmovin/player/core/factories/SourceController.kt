/*
 * Applies playlist edits to several places in a fixed order: the source registry first, then the
 * local loader, then the remote loader when one exists; removal mirrors this with unregister.
 * Every index is checked against the provider's current list, and out-of-range requests return
 * silently with no warning. Sources are cast to InternalSource, so any other Source implementation
 * throws a ClassCastException.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.EventReporter
import com.bitmovin.player.core.casting.CastState
import com.bitmovin.player.core.errors.emitSeekWarning
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.playback.PlayerApi
import com.bitmovin.player.core.playback.RefreshContinuation
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerStore

/**
 * Adds, removes and seeks sources of the playlist. Seeks go to the remote playback service
 * while a cast session is connected, otherwise to the local one.
 *
 * @param sourceProvider Provides the current list of sources.
 * @param eventEmitter Emits player events.
 * @param localPlaybackService Seeks on the local player.
 * @param localSourceLoader Loads sources on device.
 */
internal class SourceController(
    private val store: PlayerStore,
    private val sourceRegistry: PlayerApi,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter3,
    private val localSourceLoader: RefreshContinuation,
    private val remoteSourceLoader: EventReporter?,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
) : PlayerSourceController {

    /**
     * Read from the provider on each access, so it reflects adds and removes made through the
     * loaders.
     */
    override val sources: List<InternalSource>
        get() = sourceProvider.sources

    override fun add(source: Source) {
        // lastIndex + 1 equals the list size, so this appends; with 3 sources the index is 3. On
        // an empty list it becomes 0, but the overload below returns early on an empty list, so
        // nothing is added.
        add(source, sourceProvider.sources.lastIndex + 1)
    }

    override fun remove(source: Source) {
        // Matching uses equals. A source that is not in the list gives -1 and the call does
        // nothing, with no warning.
        val index = sourceProvider.sources.indexOf(source)
        if (index != -1) {
            removeSource(source, index)
        }
    }

    override fun add(source: Source, index: Int) {
        // The cast happens before any check, so a wrong type fails even when the call would
        // otherwise be ignored.
        val internalSource = (source as InternalSource)
        // Nothing can be inserted into an empty playlist through this method.
        if (sourceProvider.sources.isEmpty()) {
            return
        }
        // Valid range is 0 through size inclusive, where size means append. With 2 sources,
        // indices 0, 1 and 2 pass and 3 is rejected.
        if (index < 0 || index > sourceProvider.sources.lastIndex + 1) {
            return
        }
        // The registry is updated before the loaders receive the source at the same index.
        sourceRegistry.register(internalSource, index)
        localSourceLoader.add(internalSource, index)
        remoteSourceLoader?.onSourceAdded(internalSource, index)
    }

    override fun remove(index: Int) {
        // Valid range is 0 through lastIndex, so every index is rejected on an empty list.
        if (index < 0 || index > sourceProvider.sources.lastIndex) {
            return
        }
        val source = sourceProvider.sources[index]
        removeSource(source, index)
    }

    private fun removeSource(source: Source, index: Int) {
        // The active source stays in place; the caller gets only an IncorrectApiUsage warning.
        if (source.isActive) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.IncorrectApiUsage,
                    message = "The current active source must not be removed.",
                ),
            )
            return
        }
        // The cast happens only after the active check, so the active-source warning is emitted
        // before the cast.
        val internalSource = (source as InternalSource)
        sourceRegistry.unregister(internalSource)
        localSourceLoader.remove(internalSource, index)
        // The remote side is told only the source, not the index.
        remoteSourceLoader?.onSourceRemoved(source)
    }

    override fun seek(source: Source, position: Double) {
        val internalSource = source as InternalSource
        // Only the active live source is refused. An inactive live source can still be seeked to.
        if (source.isActive && internalSource.isLive) {
            eventEmitter.emitSeekWarning()
            return
        }
        // When connected but no remote service was supplied, the safe call skips the seek and no
        // fallback to local happens.
        if (store.remoteState.castState.value == CastState.Connected) {
            remotePlaybackService?.seekToSegment(internalSource, position)
        } else {
            localPlaybackService.seekToSegment(internalSource, position)
        }
    }
}

package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.event.InternalEventEmitter
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlin.properties.Delegates

/**
 * A Cast queue manager maintaining a mapping between source and item ID in the remote queue.
 *
 * @property castContext The current Google Cast context.
 * @property eventEmitter Used to be notified when a cast session starts or stops
 * @property sourceProvider Providing access to the currently loaded sources in the player
 */
internal class CastMediaQueueManager(
    private val castContext: CastContext,
    private val eventEmitter: InternalEventEmitter,
    private val sourceProvider: SourceProvider
) : MediaQueue.Callback(), Topic {

    override var callback: (() -> Unit)? = null
    /**
     * Synced only when every loaded source has a queue item id. An empty mapping never counts as
     * synced, even with zero sources.
     */
    override val isSynced: Boolean
        get() = sourceCastIdMapping.isNotEmpty() && sourceCastIdMapping.count() == sourceProvider.sources.count()

    /**
     * Every reassignment notifies the callback, including a reset to an empty map and one with
     * unchanged contents.
     */
    private var sourceCastIdMapping: Map<InternalSource, Int> by Delegates.observable(mapOf()) { _, _, _ ->
        callback?.invoke()
    }

    init {
        eventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)

        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)

        syncQueueItems()
    }

    override fun getSourceForCastItemId(castItemId: Int): InternalSource? {
        // Linear search; returns null when the id is unknown or the mapping was reset.
        return sourceCastIdMapping.entries.find { it.value == castItemId }?.key
    }

    override fun getCastItemId(source: Source): Int? {
        return sourceCastIdMapping[source]
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        // Cleared before the queue lookup, so ids from a previous session never survive, even when
        // no queue is available.
        sourceCastIdMapping = mapOf() // reset the mapping
        val mediaQueue = castContext.getMediaSessionQueue() ?: return
        mediaQueue.run {
            // Unregistering first keeps repeated CastStarted events from registering this callback
            // twice.
            unregisterCallback(this@CastMediaQueueManager)
            registerCallback(this@CastMediaQueueManager)
        }
        syncQueueItems()
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        val mediaQueue = castContext.getMediaSessionQueue() ?: return
        mediaQueue.unregisterCallback(this)
    }

    /**
     * Updates the source to cast item Id mapping with the currently loaded sources from the [sourceProvider] and the
     * cast item IDs from the Google Cast media queue.
     *
     * If the number of items in the queue does not match the number of loaded sources, the mapping is reset.
     */
    private fun syncQueueItems() {
        val mediaQueue = castContext.getMediaSessionQueue() ?: return
        val sources = sourceProvider.sources
        val queueItemIds = mediaQueue.itemIds.toTypedArray()

        if (queueItemIds.size != sources.size) {
            sourceCastIdMapping = mapOf()
            return
        }

        // Pairing is by position: the n-th source gets the n-th queue item id, so both lists must
        // share the same order. The sizes are equal here, so zip drops nothing.
        sourceCastIdMapping = sources.zip(queueItemIds).toMap()
    }

    override fun destroy() {
        eventEmitter.off(::onCastStarted)
        eventEmitter.off(::onCastStopped)
        val mediaQueue = castContext.getMediaSessionQueue()
        mediaQueue?.unregisterCallback(this)
        sourceCastIdMapping = mapOf()
    }

    // region Overrides
    override fun itemsInsertedInRange(startIndex: Int, insertCount: Int) {
        // Any queue change rebuilds the whole mapping rather than patching the affected range.
        syncQueueItems()
    }

    override fun itemsRemovedAtIndexes(indexes: IntArray) {
        syncQueueItems()
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        syncQueueItems()
    }

    override fun mediaQueueChanged() {
        syncQueueItems()
    }
    // endregion
}

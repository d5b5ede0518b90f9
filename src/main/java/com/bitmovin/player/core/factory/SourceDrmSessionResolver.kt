/*
 * Supplies the DRM session manager for one source, identified by sourceId. If the tweak
 * useDrmSessionForClearSources is on and the source has no DRM config, it takes the manager of the
 * source just before it in the store's playback state and emits an Info event. In all other cases,
 * or when no previous manager is found, it asks DrmSessionManagerProvider to create one. The
 * lookup runs again on every call, so the result follows the current playlist order.
 */
package com.bitmovin.player.core.factory

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.wiring.DrmSessionManagerProvider
import com.bitmovin.player.core.event.ClockSource

/**
 * Resolves and provides DRM session managers for the corresponding source.
 */
internal class SourceDrmSessionResolver(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val drmSessionManagerProvider: DrmSessionManagerProvider,
    private val eventEmitter: ClockSource,
) : DrmSessionSupplier {

    /**
     * The media item is ignored; every item of this source resolves the same way, and each call
     * may emit the reuse Info event again.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager? = getDrmSession()

    /**
     * Resolves the DRM session manager for the corresponding source.
     */
    override fun getDrmSession(): DrmSessionManager? {
        // Only the first position of sourceId is matched. If it is first or absent, the lambda
        // yields null and creation takes over. The previous source may itself be a clear source
        // that reuses from its own predecessor, so a run of clear sources can chain back to one
        // manager.
        return resolveDrmSession(sourceProvider.getSource(sourceId)) {
            // Takes the DRM session manager of the source that precedes this one in the playlist.
            playbackSessionStore.playbackState.flow.value
                .zipWithNext { previousSourceId, currentSourceId ->
                    if (currentSourceId == sourceId) previousSourceId else null
                }
                .firstOrNull { it != null }
                ?.let { previousSourceId ->
                    sourceProvider
                        .getSource(previousSourceId)
                        .drmSessionSupplier
                        ?.getDrmSession()
                }
        }
    }

    private fun resolveDrmSession(
        source: InternalSource,
        drmSessionFromPrevious: () -> DrmSessionManager?,
    ): DrmSessionManager? {
        // Reuse is tried only for clear sources with the tweak enabled; a source with a DRM config
        // always gets a newly created manager.
        return when {
            playerConfig.tweaksConfig.useDrmSessionForClearSources && source.config.drmConfig == null -> {
                drmSessionFromPrevious()
            }
            else -> null
        }.also {
            // The Info event fires only when a previous manager is actually reused, not when one
            // is created.
            if (it != null) {
                eventEmitter.emit(SourceEvent.Info("Reusing DRM session from previous source for current clear source."))
            }
        }
        ?: drmSessionManagerProvider.createDrmSession(source)
    }
}

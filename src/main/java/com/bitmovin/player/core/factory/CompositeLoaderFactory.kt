/*
 * Builds the composite loader for each media period as a PerTrackLoader and applies the
 * rebuffering setting from the player config to it. It also remembers the most recently built
 * loader so callers can query its per-track buffer positions.
 */
package com.bitmovin.player.core.factory

import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.SequenceableLoader
import com.bitmovin.player.core.playback.ConfigService

internal class CompositeLoaderFactory(
    private val configService: ConfigService,
) : CompositeSequenceableLoaderFactory {
    /**
     * Null until the first createCompositeSequenceableLoader call; each later call replaces it, so
     * only the latest composite is reachable.
     */
    private var loader: PerTrackLoader? = null

    fun getCompositeLoader(): PerTrackLoader? {
        return loader
    }

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader): SequenceableLoader {
        return createPerTrackLoader(loaders)
            .also {
                // The config is read once, at creation. A later config change does not reach a
                // loader that has already been built.
                it.setRebufferingAllowed(configService.getConfig().adaptationConfig.isRebufferingAllowed)
                loader = it
            }
    }
}

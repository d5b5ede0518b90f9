/*
 * Shared constructors for the custom DASH and SmoothStreaming factories and for the HLS extractor
 * factory used by DefaultMediaSourceFactoryProvider.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.core.dash.BitmovinDashChunkSource
import com.bitmovin.player.core.dash.BitmovinDashMediaSource
import com.bitmovin.player.core.hls.BitmovinHlsExtractorFactory
import com.bitmovin.player.core.smoothstreaming.BitmovinSsChunkSourceFactory
import com.bitmovin.player.core.smoothstreaming.BitmovinSsMediaSource

internal object MediaSourceFactories {
    fun createFiletypeExtractorFactory(
        useFiletypeForFallback: Boolean
    ) = BitmovinHlsExtractorFactory(4, useFiletypeForFallback)

    /**
     * The manifest loads through the holder's manifestDataSourceFactory, while segments load
     * through whatever the given chunk source factory wraps.
     */
    fun createDashChunkSourceFactory(
        factoryHolder: Factory,
        chunkSourceFactory: BitmovinDashChunkSource.Factory
    ) = BitmovinDashMediaSource.Factory(
        chunkSourceFactory,
        factoryHolder.manifestDataSourceFactory
    )

    /**
     * Returns a SmoothStreaming factory whose chunks load through dataSourceFactory and whose
     * manifest loads through manifestDataSourceFactory.
     */
    fun createHttpMediaSourceFactory(factoryHolder: Factory) = BitmovinSsMediaSource.Factory(
        BitmovinSsChunkSourceFactory(factoryHolder.dataSourceFactory),
        factoryHolder.manifestDataSourceFactory
    )
}

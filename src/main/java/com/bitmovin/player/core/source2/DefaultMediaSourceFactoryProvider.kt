/*
 * Builds the media3 factories for DASH, HLS, SmoothStreaming and progressive sources, wiring each
 * to the shared loader factory passed in. The DASH, HLS and SmoothStreaming methods read
 * configService.config each time they are called, so a config change affects only factories
 * created afterwards. The caller supplies a Factory holder on each call, and its data source
 * factories carry segment, manifest and playlist loading. DASH manifest parser warnings reach the
 * event emitter through emitWarning.
 */
package com.bitmovin.player.core.source2

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.dash.BitmovinDashChunkSource
import com.bitmovin.player.core.dash.BitmovinDashMediaSource
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.hls.BitmovinHlsDataSourceFactory
import com.bitmovin.player.core.hls.BitmovinHlsMediaSource
import com.bitmovin.player.core.manifest.BitmovinDashManifestParser
import com.bitmovin.player.core.mediasource.BitmovinCompositeSequenceableLoaderFactory
import com.bitmovin.player.core.mediasource.BitmovinProgressiveMediaSource
import com.bitmovin.player.core.playback.PlayerConfig2
import com.bitmovin.player.core.playlist.BitmovinHlsPlaylistTracker
import com.bitmovin.player.core.providers2.MetadataTimeFactory
import com.bitmovin.player.core.providers2.PlayerUtil

public class DefaultMediaSourceFactoryProvider(
    private val configService: PlayerConfig2,
    private val bitmovinDashMediaSourceTimeDelegate: BitmovinDashMediaSource.TimeDelegate,
    private val loaderFactory: BitmovinCompositeSequenceableLoaderFactory,
    private val baseUrlExclusionList: BaseUrlExclusionList,
    private val eventEmitter: EventEmitter
) : MediaSourceFactoryProvider {
    /**
     * This is the DASH manifest parser's callback, so parser warnings reach listeners as
     * SourceEvent.Warning with the parser's code and message.
     */
    private fun emitWarning(code: SourceWarningCode, message: String) {
        eventEmitter.emit(
            SourceEvent.Warning(
                code,
                message
            )
        )
    }

    override fun createDashMediaSourceFactory(factoryHolder: Factory): DashMediaSource.Factory = with(configService.config) {
        // Negative tweak values are discarded, so -1 behaves like an unset value and the defaults
        // below apply.
        val localDynamicDashWindowUpdateInterval = tweaksConfig.localDynamicDashWindowUpdateInterval
            ?.takeIf { it >= 0 }
            ?.let { MetadataTimeFactory.millisToLong(it) }

        val factory: DashMediaSource.Factory = MediaSourceFactories.createDashChunkSourceFactory(
            factoryHolder,
            BitmovinDashChunkSource.Factory(factoryHolder.dataSourceFactory)
        ).apply {
            // A low latency config disables media3's default live behavior and installs the custom
            // time delegate. Without a tweak value, the window update interval is 100 in this
            // branch and 5000 otherwise. For example, a null tweak yields 100 with low latency and
            // 5000 without it.
            if (liveConfig.lowLatencyConfig != null) {
                setDefaultLiveBehaviorEnabled(false)
                setLocalDynamicWindowUpdateInterval(localDynamicDashWindowUpdateInterval?.toInt() ?: 100)
                setTimeDelegate(bitmovinDashMediaSourceTimeDelegate)
            } else {
                setLocalDynamicWindowUpdateInterval(localDynamicDashWindowUpdateInterval?.toInt() ?: 5000)
            }

            setManifestParser(BitmovinDashManifestParser { code, message -> emitWarning(code, message) })
            setCompositeSequenceableLoaderFactory(loaderFactory)

            // Every DASH factory this provider creates shares the same injected base URL exclusion
            // list.
            setBaseUrlExclusionList(baseUrlExclusionList)
        }

        factory
    }

    override fun createHlsMediaSourceFactory(factoryHolder: Factory): HlsMediaSource.Factory {
        // Segments load through the holder's dataSourceFactory wrapped for HLS. Playlists load
        // through the tracker that createHlsPlaylistTracker builds from the holder's manifest
        // factories.
        val factory = BitmovinHlsMediaSource
            .Factory(
                BitmovinHlsDataSourceFactory(factoryHolder.dataSourceFactory)
            )
            .setExtractorFactory(MediaSourceFactories.createFiletypeExtractorFactory(configService.config.tweaksConfig.useFiletypeExtractorFallbackForHls))
            .setAllowChunklessPreparation(configService.config.tweaksConfig.allowChunklessPreparationForHls)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .setPlaylistTrackerFactory { hlsDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory ->
                createHlsPlaylistTracker(
                    factoryHolder,
                    hlsDataSourceFactory,
                    loadErrorHandlingPolicy,
                    playlistParserFactory
                )
            }

        return factory
    }

    override fun createSsMediaSourceFactory(factoryHolder: Factory): SsMediaSource.Factory {
        val factory = MediaSourceFactories.createHttpMediaSourceFactory(factoryHolder)
            .setCompositeSequenceableLoaderFactory(loaderFactory)

        // A negative liveEdgeOffset skips the call and leaves the factory's own live presentation
        // delay in place. Zero or more is converted from seconds to milliseconds by
        // PlayerUtil.secondsToMillis.
        with(configService.config.liveConfig) {
            if (liveEdgeOffset >= 0) {
                factory.setLivePresentationDelayMs(PlayerUtil.secondsToMillis(liveEdgeOffset))
            }
        }
        return factory
    }

    /**
     * Gives BitmovinHlsPlaylistTracker a primary and a secondary playlist source, each wrapped in
     * DefaultHlsDataSourceFactory. The holder's secondaryManifestDataSourceFactory must be
     * non-null whenever media3 requests a tracker, because the !! throws NullPointerException
     * otherwise.
     */
    private fun createHlsPlaylistTracker(
        factoryHolder: Factory,
        unusedParam: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory
    ): HlsPlaylistTracker {
        val dataSourceFactory: DataSource.Factory = factoryHolder.manifestDataSourceFactory
        val primaryFactory = DefaultHlsDataSourceFactory(dataSourceFactory)
        val secondaryDataSourceFactory: DataSource.Factory = factoryHolder.secondaryManifestDataSourceFactory!!
        val secondaryFactory = DefaultHlsDataSourceFactory(secondaryDataSourceFactory)
        return BitmovinHlsPlaylistTracker(
            primaryFactory,
            secondaryFactory,
            loadErrorHandlingPolicy,
            playlistParserFactory,
        )
    }

    /**
     * Progressive sources have no manifest, so only the holder's dataSourceFactory is used and no
     * config is read.
     */
    override fun createProgressiveMediaSourceFactory(factoryHolder: Factory): BitmovinProgressiveMediaSource.Factory =
        BitmovinProgressiveMediaSource.Factory(factoryHolder.dataSourceFactory)
}

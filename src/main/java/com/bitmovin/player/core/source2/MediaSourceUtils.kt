/*
 * Helpers for assembling playback sources: a MediaItem built from an InternalSource, a main source
 * merged with extra sources, and a source wrapped with a listener.
 */
package com.bitmovin.player.core.source2

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.mediasource.ListenedMediaSource
import com.bitmovin.player.core.mediasource.MediaSourceListener
import com.bitmovin.player.core.mediasource.MediaSourceListenerBridge
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.providers2.PlayerUtil
import com.bitmovin.player.core.providers2.toMediaItem

public object MediaSourceUtils {

    public fun concatMediaSources(mediaSource: MediaSource, sources: List<MediaSource>): MediaSource {
        return buildConcatenatedSource(mediaSource, sources)
    }

    /**
     * The MediaItem is built from offline stream keys derived from the source's config, together
     * with the player config.
     */
    private fun buildPlayerSource(source: InternalSource, playerConfig: PlayerConfig): MediaItem {
        return source.toMediaItem(
            PlayerUtil.getOfflineStreamKeys(source.config),
            playerConfig
        )
    }

    public fun createPlayerSource(source: InternalSource, config: PlayerConfig): MediaItem =
        buildPlayerSource(source, config)

    private fun buildConcatenatedSource(
        mediaSource: MediaSource,
        sources: List<MediaSource>
    ): MediaSource {
        // With no extra sources, the main source is returned unchanged rather than as a
        // MergingMediaSource of one. Otherwise the main source comes first, then the list in
        // order, and media3 plays the merged sources side by side, combining their tracks.
        if (sources.isEmpty()) return mediaSource

        return MergingMediaSource(
            mediaSource,
            *sources.toTypedArray()
        )
    }

    public fun createListenedSource(mediaSource: MediaSource, mediaSourceListener: MediaSourceListener): ListenedMediaSource =
        ::buildListenedSource.invoke(mediaSource, mediaSourceListener)

    /**
     * The same mediaSource and the same listener are given both to the wrapper and to the bridge.
     */
    private fun buildListenedSource(
        mediaSource: MediaSource,
        mediaSourceListener: MediaSourceListener
    ) = ListenedMediaSource(
        mediaSource,
        MediaSourceListenerBridge(
            mediaSource,
            mediaSourceListener,
            false
        ),
        mediaSourceListener
    )
}

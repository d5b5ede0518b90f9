/*
 * Picks the downloader implementation for an offline content item by its source type and exposes
 * the stream key parsers. Dash, Hls and Smooth all use OfflineDownloadHandler and differ only in
 * the subtitle type they pass. Progressive sources get ProgressiveOfflineDownloader, which takes
 * no subtitle type.
 */
package com.bitmovin.player.core.offline

import android.content.Context

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.errors.WarningCallback
import com.bitmovin.player.core.keyparser.DefaultKeyParser
import com.bitmovin.player.core.keyparser.ProgressiveKeyParser
import com.bitmovin.player.core.offline2.OfflineDownloadHandler
import com.bitmovin.player.core.offline2.OfflineDownloader
import com.bitmovin.player.core.progressive.ProgressiveOfflineDownloader
import com.bitmovin.player.core.providers2.SubtitleTypes
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.offline.OfflineContent

object DownloaderFactory {
    @JvmField
    val factories = arrayOf(
        DashStreamKey.Companion.parser,
        HlsStreamKey.Companion.parser,
        SmoothStreamKey.Companion.parser,
        ProgressiveKeyParser,
        DefaultKeyParser
    )

    @JvmStatic
    fun createDownloader(
        offlineContent: OfflineContent,
        userAgent: String,
        context: Context,
        warningCallback: WarningCallback
    ): OfflineDownloader {
        // Used as an expression with no else branch, so the four branches cover every SourceType.
        // A new source type will not compile until it gets a branch here.
        return when (offlineContent.sourceConfig.type) {
            SourceType.Dash -> OfflineDownloadHandler(
                offlineContent,
                userAgent,
                context,
                SubtitleTypes.Dash,
                warningCallback = warningCallback
            )

            SourceType.Hls -> OfflineDownloadHandler(
                offlineContent,
                userAgent,
                context,
                SubtitleTypes.Hls,
                warningCallback = warningCallback
            )

            SourceType.Smooth -> OfflineDownloadHandler(
                offlineContent,
                userAgent,
                context,
                SubtitleTypes.SmoothStreaming,
                warningCallback = warningCallback
            )

            // Takes warningCallback positionally and receives no subtitle type.
            SourceType.Progressive -> ProgressiveOfflineDownloader(
                offlineContent,
                userAgent,
                context,
                warningCallback
            )
        }
    }
}

/*
 * Turns an ad's media file into a player source: the ad's MIME type picks the source type,
 * otherwise the URL decides, and the resulting config is mapped.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.playback.SourceMapper
import com.bitmovin.player.core.providers2.SubtitleTypes

internal fun Ad.toSource(): com.bitmovin.player.api.source.Source? {
    // Without a media file URL nothing is built and null is returned.
    return mediaFileUrl?.let { fileUrl ->
        val sourceType = when (data?.mimeType) {
            SubtitleTypes.Dash.mimeType -> SourceType.Dash
            SubtitleTypes.Hls.mimeType -> SourceType.Hls
            SubtitleTypes.SmoothStreaming.mimeType -> SourceType.Smooth
            SubtitleTypes.ProgressiveTypes.H263.mimeType,
            SubtitleTypes.ProgressiveTypes.Mp4.mimeType,
            SubtitleTypes.ProgressiveTypes.WebM.mimeType -> SourceType.Progressive
            else -> null
        }
        val sourceConfig = if (sourceType == null) {
            try {
                SourceConfig.fromUrl(fileUrl)
            } catch (e: IllegalArgumentException) {
                // No config can be created from the url, therefore default to Progressive source type
                SourceConfig(fileUrl, SourceType.Progressive)
            }
        } else {
            SourceConfig(fileUrl, sourceType)
        }

        SourceMapper.map(sourceConfig)
    }
}

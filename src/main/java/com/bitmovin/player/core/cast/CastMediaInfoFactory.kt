package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.GoogleCastMediaInfoConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.util.toMimeType
import com.google.android.gms.cast.MediaInfo

/**
 * Creates the MediaInfo object required by Google Cast SDK for remote playback from a Bitmovin SourceConfig
 */
internal class CastMediaInfoFactory(
    private val sourceConfig: SourceConfig,
    private val remoteControlConfig: RemoteControlConfig
) {

    /**
     * Creates a [MediaInfo] instance constructed from the provided [sourceConfig] and
     * optional [RemoteControlConfig.onConfigureMediaInfo] callback.
     */
    fun toMediaInfo(): MediaInfo {
        val callbackConfig = remoteControlConfig.onConfigureMediaInfo?.onConfigure(sourceConfig)
        // When no callback is set, or the callback returns null, a default config is used, so
        // metadata is always built with some media type.
        val googleCastMediaInfoConfig = callbackConfig ?: GoogleCastMediaInfoConfig()
        val metaData = sourceConfig.toMetadata(googleCastMediaInfoConfig.mediaType)
        // The item is keyed by the source's contentId, the same value matchesContentId compares
        // against.
        val builder = MediaInfo.Builder(sourceConfig.contentId)
            .setContentUrl(sourceConfig.url)
            .setStreamType(MediaInfo.STREAM_TYPE_NONE)
            .setContentType(sourceConfig.toMimeType())
            .setMetadata(metaData)

        // Custom data is attached only when the conversion yields a JSON object; a null result
        // leaves the item without custom data.
        sourceConfig.createGoogleCastCustomData(remoteControlConfig).toJsonObject()?.let { builder.setCustomData(it) }

        builder.setMediaTracks(sourceConfig.subtitleTracks.toMediaTracks())

        return builder.build()
    }

    /**
     * Checks if the given [contentId] matches the one of the [sourceConfig].
     *
     * @param contentId the content id to check against
     *
     * @return `true` if the given contentId matches, `false` otherwise
     */
    fun matchesContentId(contentId: String): Boolean = sourceConfig.contentId == contentId
}

/*
 * Maps OfflineSourceConfig to and from the serializable VideoProvider form and reuses
 * VideoProvider's descriptor, so both share one encoded shape. Serialize copies every source
 * field, plus the cache directory and track state file paths, into a VideoProvider and encodes it.
 * Deserialize decodes a VideoProvider and derives url and type through toSourceConfig. It then
 * rebuilds the offline config from those values, drmId, the two file paths and the
 * restrict-to-offline flag.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.offline.OfflineSourceConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.File

internal object OfflineSourceConfigSerializer : KSerializer<OfflineSourceConfig> {

    override val descriptor: SerialDescriptor = VideoProvider.serializer().descriptor

    override fun serialize(encoder: Encoder, value: OfflineSourceConfig) {
        val videoProvider = VideoProvider(
            url = value.url,
            type = value.type,
            title = value.title,
            description = value.description,
            posterSource = value.posterSource,
            isPosterPersistent = value.isPosterPersistent,
            options = value.options,
            subtitleTracks = value.subtitleTracks,
            thumbnailTrack = value.thumbnailTrack,
            drmConfig = value.drmConfig,
            vrConfig = value.vrConfig,
            videoCodecPriority = value.videoCodecPriority,
            audioCodecPriority = value.audioCodecPriority,
            metadata = value.metadata,
            drmId = value.drmId,
            cacheDir = value.cacheDirectory.path,
            stateFile = value.trackStateFile.path,
            isRestrictToOffline = value.isRestrictToOffline,
        )
        encoder.encodeSerializableValue(VideoProvider.serializer(), videoProvider)
    }

    override fun deserialize(decoder: Decoder): OfflineSourceConfig {
        val videoProvider = decoder.decodeSerializableValue(VideoProvider.serializer())
        // The result of toSourceConfig is destructured, and only its first two components are
        // used.
        val (url, type) = videoProvider.toSourceConfig()

        return OfflineSourceConfig(
            url = url,
            type = type,
            drmId = videoProvider.drmId,
            cacheDirectory = File(videoProvider.cacheDir!!),
            trackStateFile = File(videoProvider.stateFile!!),
            isRestrictToOffline = videoProvider.isRestrictToOffline,
        )
    }
}

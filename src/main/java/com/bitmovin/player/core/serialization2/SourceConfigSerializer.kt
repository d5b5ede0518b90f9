/*
 * Converts a source configuration to and from ProgressiveSourceConfigSurrogate, whose generated
 * serializer and descriptor define the actual format. Serialize copies the config's fields into
 * the surrogate. Deserialize decodes the surrogate, gets url and type from its toSourceConfig, and
 * rebuilds a SourceConfig from the remaining surrogate fields.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
internal object SourceConfigSerializer : KSerializer<SourceConfig> {
    override val descriptor = ProgressiveSourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceConfig {
        val decoded = decoder.decodeSerializableValue(ProgressiveSourceConfigSurrogate.serializer())
        // The result of toSourceConfig is destructured, and only its first two components, url and
        // type, are used.
        val (url, type) = decoded.toSourceConfig()

        // The arguments are positional. The poster-persistence flag is read from the decoded
        // options and becomes false when absent. LabelingConfig is a new default instance rather
        // than a value from the input. SourceOptions is rebuilt from only the start offset and its
        // timeline reference.
        return SourceConfig(
            url,
            type,
            decoded.title,
            decoded.description,
            decoded.posterSource,
            decoded.options.isPosterPersistent ?: false,
            decoded.subtitleTracks,
            decoded.thumbnailTrack,
            decoded.drmConfig,
            LabelingConfig(),
            decoded.vrConfig,
            decoded.videoCodecPriority,
            decoded.audioCodecPriority,
            SourceOptions(
                decoded.options.startOffset,
                decoded.options.startOffsetTimelineReference,
            ),
            decoded.metadata,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceConfig) {
        // metadata is passed by name and the rest by position, so the positional arguments must
        // follow the surrogate constructor's parameter order.
        encoder.encodeSerializableValue(
            ProgressiveSourceConfigSurrogate.serializer(),
            ProgressiveSourceConfigSurrogate(
                value.url,
                value.type,
                value.title,
                value.description,
                value.posterSource,
                value.isPosterPersistent,
                value.options,
                value.subtitleTracks,
                value.thumbnailTrack,
                value.drmConfig,
                value.vrConfig,
                value.videoCodecPriority,
                value.audioCodecPriority,
                metadata = value.metadata,
            ),
        )
    }
}

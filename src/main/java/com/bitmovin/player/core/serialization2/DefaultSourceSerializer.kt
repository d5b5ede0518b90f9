/*
 * Write-only serializer for SourceEventHolder. Both the encoded form and the descriptor come from
 * SourceSurrogate, so anything reading the schema sees the surrogate's shape, and decoding always
 * throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.playback.SourceEventHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom Serializer for [SourceEventHolder].
 * Passes the source's id and config to [SourceSurrogate] in order to re-use its serializer.
 */
internal object DefaultSourceSerializer : KSerializer<SourceEventHolder> {
    override fun serialize(encoder: Encoder, value: SourceEventHolder) {
        val defaultSourceConfig = value.config
        val surrogate = SourceSurrogate(value.id, defaultSourceConfig)
        encoder.encodeSerializableValue(SourceSurrogate.serializer(), surrogate)
    }

    /**
     * Kept equal to the surrogate's descriptor because serialize delegates to that serializer; any
     * other descriptor would not match the structure actually written.
     */
    override val descriptor: SerialDescriptor = SourceSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserializing DefaultSource not implemented")
}

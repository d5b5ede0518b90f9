/*
 * Writes ID3 PRIV frames by copying owner, private data, id and type into a PrivFrameSurrogate and
 * encoding that surrogate. Decoding always throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.PrivFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PrivFrameSerializer : KSerializer<PrivFrame> {

    /**
     * Taken from the surrogate so the declared structure matches what serialize actually emits.
     */
    override val descriptor: SerialDescriptor = PrivFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing PrivFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: PrivFrame) {
        val surrogate = PrivFrameSurrogate(
            owner = value.owner,
            privateData = value.privateData,
            id = value.id,
            type = value.type
        )
        encoder.encodeSerializableValue(PrivFrameSurrogate.serializer(), surrogate)
    }
}

/*
 * Encode-only serializer for ScteMessage. Serialize copies key, value and type into a
 * ScteMessageSurrogate and encodes that, sharing the surrogate's descriptor; deserialize always
 * throws SerializationException.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.scte.ScteMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ScteMessageSerializer : KSerializer<ScteMessage> {

    override val descriptor: SerialDescriptor = ScteMessageSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ScteMessage) {
        val message = ScteMessageSurrogate(
            key = value.key,
            value = value.value,
            type = value.type,
        )
        encoder.encodeSerializableValue(ScteMessageSurrogate.serializer(), message)
    }

    /**
     * The Nothing return type still satisfies the KSerializer contract, because Nothing is a
     * subtype of ScteMessage.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing ScteMessageSurrogate not implemented")
    }
}

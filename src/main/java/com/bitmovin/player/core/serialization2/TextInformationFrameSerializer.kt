/*
 * Writes a TextInformationFrame by copying its description, value, id and type into a
 * TextInformationFrameSurrogate and encoding that with the surrogate's serializer. The descriptor
 * is taken from the surrogate, so the surrogate defines the output shape.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TextInformationFrameSerializer : KSerializer<TextInformationFrame> {
    override val descriptor: SerialDescriptor =
        TextInformationFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing = TODO("Deserializing of TextInformationFrame not implemented")

    override fun serialize(encoder: Encoder, value: TextInformationFrame) {
        // The four values are passed positionally, so their order must match the surrogate's
        // constructor.
        encoder.encodeSerializableValue(
            TextInformationFrameSurrogate.serializer(),
            TextInformationFrameSurrogate(value.description, value.value, value.id, value.type)
        )
    }
}

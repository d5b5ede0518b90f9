/*
 * Serializes GeobFrame values by copying their fields into a GeobFrameSurrogate and encoding that
 * with the surrogate's generated serializer, while deserializing is rejected.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.GeobFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GeobFrameSerializer : KSerializer<GeobFrame> {

    /**
     * Takes the surrogate's descriptor so the declared shape matches what serialize writes.
     */
    override val descriptor: SerialDescriptor = GeobFrameSurrogate.serializer().descriptor

    /**
     * Throws whatever decoder.unsupported builds, so GeobFrame values can only be written.
     */
    override fun deserialize(decoder: Decoder) = throw decoder.unsupported("Deserializing GeobFrame not implemented")

    override fun serialize(encoder: Encoder, value: GeobFrame) {
        // Copies every GeobFrame field one to one, so the output holds exactly the surrogate's six
        // properties.
        val surrogateValue = GeobFrameSurrogate(
            mimeType = value.mimeType,
            filename = value.filename,
            description = value.description,
            data = value.data,
            id = value.id,
            type = value.type,
        )
        encoder.encodeSerializableValue(GeobFrameSurrogate.serializer(), surrogateValue)
    }
}

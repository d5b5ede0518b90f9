/*
 * Encodes a WebVTT cue line setting as a bare primitive: a numeric line becomes a float, and every
 * other variant becomes the string "auto". The descriptor comes from VttLine's own generated
 * serializer. Decoding always throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.media.subtitle.vtt.VttLine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VttLineSerializer : KSerializer<VttLine> {
    override val descriptor: SerialDescriptor = VttLine.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw decoder.unsupportedDeserialization("Deserializing VttLine not implemented")
    }

    override fun serialize(encoder: Encoder, value: VttLine) {
        // Because the output is a primitive rather than an object, the same field holds either a
        // number or a string depending on the variant.
        when (value) {
            is VttLine.LineValue -> encoder.encodeFloat(value.number)
            else -> encoder.encodeString("auto")
        }
    }
}

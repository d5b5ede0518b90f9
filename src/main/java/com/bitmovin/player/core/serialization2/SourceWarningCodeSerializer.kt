/*
 * Encodes a SourceWarningCode as the string held in its value property. Decoding always throws
 * SerializationException, whatever the input.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceWarningCodeSerializer : KSerializer<SourceWarningCode> {
    /**
     * Declared as a primitive string, so formats write a bare string, such as a JSON string
     * literal, rather than an object with a value field.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SourceWarningCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserialization of SourceWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: SourceWarningCode) {
        encoder.encodeString(value.value)
    }
}

/*
 * Writes a SourceErrorCode as the plain integer held in its value property, with an INT primitive
 * descriptor to match. Reading a SourceErrorCode back is not supported.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.SourceErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceErrorCodeSerializer : KSerializer<SourceErrorCode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SourceErrorCode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: SourceErrorCode) {
        encoder.encodeInt(value.value)
    }

    /**
     * Always throws NotImplementedError, so any format that tries to decode this type fails at
     * this point.
     */
    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserialization of SourceErrorCode not implemented")
}

/*
 * Writes an OfflineWarningCode as a bare string taken from its value property. The descriptor
 * declares it to formats as a primitive STRING kind, not as a structure.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OfflineWarningCodeSerializer : KSerializer<OfflineWarningCode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OfflineWarningCode", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OfflineWarningCode) {
        encode(encoder, value)
    }

    fun encode(encoder: Encoder, value: OfflineWarningCode) {
        // No structure is opened, so in JSON the code appears as a plain string literal.
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineWarningCode not implemented")
    }
}

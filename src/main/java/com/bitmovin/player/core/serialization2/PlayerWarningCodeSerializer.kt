/*
 * Writes a PlayerWarningCode as the plain string held in its value property, under a primitive
 * string descriptor. Only encoding is supported; any attempt to decode throws NotImplementedError.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlayerWarningCodeSerializer : KSerializer<PlayerWarningCode> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PlayerWarningCode", PrimitiveKind.STRING)

    /**
     * The Nothing return type records that this method never completes normally.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of PlayerWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerWarningCode) {
        encoder.encodeString(value.value)
    }
}

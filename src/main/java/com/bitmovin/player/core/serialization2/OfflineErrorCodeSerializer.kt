/*
 * Writes an OfflineErrorCode as a bare Int taken from its value property. It declares a primitive
 * INT descriptor so formats treat it as a number rather than a structure. Decoding is not
 * supported and always throws IllegalStateException.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OfflineErrorCode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Nothing = error("Deserialization of OfflineErrorCode not implemented")

    override fun serialize(encoder: Encoder, value: OfflineErrorCode) {
        // Only the numeric value is written, and deserialize here cannot rebuild an
        // OfflineErrorCode from it.
        encoder.encodeInt(value.value)
    }
}

/*
 * Encodes CastPayload as two elements, currentTime as a double and deviceName as a nullable
 * string, and decodes them back. encode writes index 0, then index 1, then closes the structure.
 * deserialize reads elements in whatever order the decoder yields them, records each in a two-bit
 * mask, and builds the CastPayload only when both bits are set; otherwise it reports the missing
 * elements through throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CastPayloadSerializer : KSerializer<CastPayload> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.CastPayload",
        null,
        2
    ).apply {
        // Both elements are non-optional, so input that leaves out deviceName entirely fails even
        // though deviceName's value may be null.
        addElement("currentTime", false)
        addElement("deviceName", false)
    }

    override fun serialize(encoder: Encoder, value: CastPayload) {
        encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): CastPayload {
        val d = decoder.beginStructure(descriptor)
        d.decodeSequentially()
        // 0.0 is only the starting value; the mask check below rejects input in which currentTime
        // never arrived.
        var currentTime = 0.0
        var deviceName: String? = null
        var decoding = true
        // One bit per decoded element
        var seen = 0
        while (decoding) {
            val decodeElementIndex = d.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    currentTime = d.decodeDoubleElement(descriptor, 0)
                    seen = seen or 1
                } else if (decodeElementIndex != 1) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    deviceName = d.decodeNullableSerializableElement(descriptor, 1, String.serializer(), deviceName)
                    seen = seen or 2
                }
            } else {
                decoding = false
            }
        }
        d.endStructure(descriptor)
        // 3 covers both bits. For example, input with only currentTime gives seen = 1, and 1 and 3
        // is 1, so the missing-field exception names deviceName.
        return if (3 == (seen and 3)) {
            CastPayload(currentTime, deviceName)
        } else {
            throwMissingFieldException(seen, 3, descriptor)
            throw null as Throwable
        }
    }

    fun encode(encoder: Encoder, value: CastPayload) {
        encoder.beginStructure(descriptor).apply {
            // Written in index order 0 then 1, matching the descriptor.
            encodeDoubleElement(descriptor, 0, value.currentTime)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.deviceName)
            endStructure(descriptor)
        }
    }
}

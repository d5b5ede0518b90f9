/*
 * Converts a PlayerEvent.Error to and from a structure with a required error code at index 0 and a
 * required message string at index 1. The code goes through PlayerErrorCodeSerializer in both
 * directions, so its encoded form is whatever that serializer writes. Only the code and message
 * are encoded. The event's third constructor argument is not, and decoding always passes null for
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PlayerErrorEventSerializer : KSerializer<com.bitmovin.player.api.event.PlayerEvent.Error> {
    override fun deserialize(decoder: Decoder): com.bitmovin.player.api.event.PlayerEvent.Error {
        val output = decoder.beginStructure(DESCRIPTOR)
        output.decodeSequentially()
        var local0: PlayerErrorCode? = null
        var local1: String? = null
        // Bit 1 marks the code as read and bit 2 the message.
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val index = output.decodeElementIndex(DESCRIPTOR)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = output.decodeSerializableElement(
                        descriptor = DESCRIPTOR,
                        index = 0,
                        deserializer = PlayerErrorCodeSerializer,
                        previousValue = local0,
                    )

                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local1 = output.decodeStringElement(
                        descriptor = DESCRIPTOR,
                        index = 1,
                    )

                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(
                    index = index,
                )
            }
        }
        output.endStructure(DESCRIPTOR)
        // Both elements are required and are checked against mask 0x3. If only the message
        // arrives, the mask is 2, and 2 and 3 is 2, not 3, so a missing-field exception is thrown
        // before the !! below could fail.
        if (0x3 != (bitMask0 and 0x3)) throwMissingFieldException(bitMask0, 3, DESCRIPTOR)
        return com.bitmovin.player.api.event.PlayerEvent.Error(
            code = local0!!,
            message = local1!!,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: com.bitmovin.player.api.event.PlayerEvent.Error) {
        val output = encoder.beginStructure(DESCRIPTOR)
        output.encodeSerializableElement(
            descriptor = DESCRIPTOR,
            index = 0,
            serializer = PlayerErrorCodeSerializer,
            value = value.code,
        )
        // The message is written as a plain string element and is always encoded, since there is
        // no default to skip.
        output.encodeStringElement(
            descriptor = DESCRIPTOR,
            index = 1,
            value = value.message,
        )
        output.endStructure(DESCRIPTOR)
    }

    private val DESCRIPTOR: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.Error",
        generatedSerializer = null,
        elementsCount = 2,
    ).apply {
        // Both elements are marked required, which matches the 0x3 check in deserialize.
        addElement("code", false)
        addElement("message", false)
    }

    override val descriptor: SerialDescriptor = DESCRIPTOR
}

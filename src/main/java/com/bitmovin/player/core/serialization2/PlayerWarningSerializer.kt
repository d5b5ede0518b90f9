/*
 * Converts a PlayerEvent.Warning to and from a structure with two required elements: "code" at
 * index 0, written through PlayerWarningCodeSerializer, and "message" at index 1 as a string.
 * Decoding accepts the elements in whatever order the decoder reports them and sets one bit per
 * element in seen. After endStructure it demands both bits before constructing the event. Encoding
 * writes code, then message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import support.PluginDescriptors

object PlayerWarningSerializer : KSerializer<PlayerEvent.Warning> {
    override val descriptor: SerialDescriptor = PluginDescriptors.descriptorWithElement("com.bitmovin.player.api.event.PlayerEvent.Warning", null, 2, "code", false).apply {
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Warning {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var code: PlayerWarningCode? = null
        var message: String? = null
        var seen: Int = 0
        var exit: Boolean = true
        while (exit) {
            // Index 0 sets bit 1, index 1 sets bit 2, -1 ends the loop, and anything else throws
            // UnknownFieldException.
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> exit = false
                0 -> {
                    code = composite.decodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, code)
                    seen = seen or 1
                }
                1 -> {
                    message = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For example, input with only "code" leaves seen at 1. Since 1 and 3 is 1, not 3,
        // decoding fails with a missing-field error instead of reaching the !! on message below.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.Warning(code!!, message!!)
    }

    public override fun serialize(encoder: Encoder, value: PlayerEvent.Warning) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val code: PlayerWarningCode = value.code
        composite.encodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, code)
        composite.encodeStringElement(descriptor, 1, value.message)
        composite.endStructure(descriptor)
    }
}

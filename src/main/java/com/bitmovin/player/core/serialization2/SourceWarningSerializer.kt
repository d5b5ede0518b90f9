/*
 * Maps a SourceEvent.Warning to a two-element structure and back: a required "code" at index 0,
 * handled by SourceWarningCodeSerializer, and a required "message" string at index 1. Elements may
 * arrive in any order the decoder reports, and each one found sets a bit in seen. After the
 * structure is closed, both bits must be set before the event is built. Encoding writes code
 * first, then message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import support.PluginDescriptors

object SourceWarningSerializer : KSerializer<SourceEvent.Warning> {
    override val descriptor: SerialDescriptor = PluginDescriptors.descriptorWithElement("com.bitmovin.player.api.event.SourceEvent.Warning", null, 2, "code", false).apply {
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Warning {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var code: SourceWarningCode? = null
        var message: String? = null
        var seen: Int = 0
        var exit: Boolean = true
        while (exit) {
            // -1 stops the loop; 0 and 1 fill code and message and set bits 1 and 2; any other
            // index throws UnknownFieldException.
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> exit = false
                0 -> {
                    code = composite.decodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, code)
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
        // For example, input with only "message" gives seen 2. Since 2 and 3 is 2, not 3, a
        // missing-field error is thrown and the !! on code is never reached.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.Warning(code!!, message!!)
    }

    public override fun serialize(encoder: Encoder, value: SourceEvent.Warning) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val code: SourceWarningCode = value.code
        composite.encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, code)
        composite.encodeStringElement(descriptor, 1, value.message)
        composite.endStructure(descriptor)
    }
}

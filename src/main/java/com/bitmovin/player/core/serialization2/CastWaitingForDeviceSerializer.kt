/*
 * Converts PlayerEvent.CastWaitingForDevice to and from a structure with a single required,
 * non-null element, "castPayload". Its serializer must come from the format's contextual module.
 * Deserialize loops over element indices, marks index 0 in a mask, and fails with a missing-field
 * exception if that index never appears. Serialize always writes the payload.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastWaitingForDeviceSerializer : KSerializer<PlayerEvent.CastWaitingForDevice> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice",
        null,
        1,
    ).apply {
        addElement("castPayload", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastWaitingForDevice {
        // The variable is nullable only until decoding finishes. The mask check below ensures it
        // was assigned before the non-null assertion on return.
        var castPayload: CastPayload? = null
        var readFields = 0
        var decoding = 1

        decoder.decodeStructure(descriptor) {
            // The result is not used; elements are always read by index.
            decodeSequentially()
            while (decoding != 0) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> { break }
                    0 -> {
                        // Uses the non-nullable element decode, which matches the non-null payload
                        // the event requires.
                        castPayload = decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(CastPayload::class, null, emptyArray()),
                            castPayload,
                        )
                        readFields = readFields or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Example: an empty object leaves readFields at 0, and 0 and 1 gives 0. Decoding therefore
        // fails and names castPayload, and it never reaches the assertion below.
        if (readFields and 1 != 1) {
            throwMissingFieldException(readFields, 1, descriptor)
        }

        return PlayerEvent.CastWaitingForDevice(
            castPayload!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastWaitingForDevice) {
        val event = value
        encoder.encodeStructure(descriptor) {
            // Written unconditionally because the element is not optional.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(CastPayload::class, null, emptyArray()),
                event.castPayload,
            )
        }
    }

}

/*
 * Serializes PlayerEvent.PictureInPictureAvailabilityChanged as a structure with a single required
 * boolean. Decoding loops over element indices until DECODE_DONE, stores the flag and records it
 * in a bitmask. It fails if the flag never arrived and otherwise builds the event from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PictureInPictureAvailabilityChangedSerializer :
    KSerializer<PlayerEvent.PictureInPictureAvailabilityChanged> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureAvailabilityChanged",
            generatedSerializer = null,
            elementsCount = 1,
        ).apply {
            // This element is required, so a payload without this key fails decoding instead of
            // falling back to a default.
            addElement("isPictureInPictureAvailable", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureAvailabilityChanged) =
        encodeValue(encoder, value)

    private fun encodeValue(encoder: Encoder, value: PlayerEvent.PictureInPictureAvailabilityChanged) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isPictureInPictureAvailable)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureAvailabilityChanged {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        // The flag is kept nullable so that an unset value can be told apart from false until the
        // bitmask check runs.
        var isPiPAvailable: Boolean? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    isPiPAvailable = input.decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Bit 1 marks the flag; an empty structure leaves seen at 0, so this raises the
        // missing-field error for isPictureInPictureAvailable.
        if (1 != seen and 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The bitmask check above ensures the flag was assigned, so the non-null assertion holds
        // here.
        return PlayerEvent.PictureInPictureAvailabilityChanged(isPictureInPictureAvailable = isPiPAvailable!!)
    }
}

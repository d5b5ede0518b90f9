/*
 * Serializes the player inactive event as an empty structure that has only a serial name and no
 * elements. Decoding walks the structure to its end, throws UnknownFieldException on any element
 * index, and returns a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
internal object InactiveEventSerializer : KSerializer<PlayerEvent.Inactive> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Inactive")

    override fun serialize(encoder: Encoder, value: PlayerEvent.Inactive) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Inactive {
        val composite = decoder.beginStructure(descriptor)

        // The descriptor has no elements, so DECODE_DONE is the only accepted result. A format
        // that reports any field fails here.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return PlayerEvent.Inactive()
    }
}

/*
 * Converts a play event to and from a structure with one required double element, the playback
 * time. The descriptor's single element at index 0 is what serialize writes and what deserialize
 * matches. Decoding fails if that element is absent or if any other index appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
internal object PlayEventSerializer : KSerializer<PlayerEvent.Play> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Play") {
        element<Double>("time")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Play) {
        encoder.beginStructure(descriptor).apply {
            encodeDoubleElement(descriptor, 0, value.time)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Play {
        val composite = decoder.beginStructure(descriptor)

        // one bit per decoded element
        var seen = 0
        // This is only a placeholder. Either the decoded time overwrites it, or the missing-field
        // check throws before it can be used.
        var time = 0.0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    time = composite.decodeDoubleElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Bit 1 records the time element. Input without it leaves seen at 0, so 0 and 1 = 0 ≠ 1,
        // and a missing-field error is thrown instead of building a play event at time 0.0.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.Play(time)
    }
}

/*
 * Converts a PlayerEvent.TimeShifted, which carries no fields, to and from an empty structure. The
 * descriptor has zero elements, so decoding expects the structure to end at once and then builds a
 * fresh event. Encoding opens and closes the structure without writing anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TimeShiftedSerializer : KSerializer<PlayerEvent.TimeShifted> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShifted", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShifted {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        // Only one index is read. -1 means the structure is empty and the event is created; any
        // element present throws UnknownFieldException.
        when (val index: Int = composite.decodeElementIndex(descriptor)) {
            -1 -> {
                composite.endStructure(descriptor)
                return PlayerEvent.TimeShifted()
            }
            else -> throw UnknownFieldException(index)
        }
    }

    public override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShifted) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }
}

/*
 * Serializes PlayerEvent.Active as an empty structure and reads one back, rejecting any element it
 * finds in the input. serialize hands off to encode, which opens a structure and closes it with
 * nothing written in between. deserialize opens the structure, asks for a single element index,
 * checks that the decoder reports no elements, then closes the structure and returns a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ActiveEventSerializer : KSerializer<PlayerEvent.Active> {
    /**
     * The descriptor declares zero elements, so the only valid answer decodeElementIndex can give
     * is DECODE_DONE.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Active",
        null,
        0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.Active) {
        encode(encoder, value)
    }

    fun encode(encoder: Encoder, value: PlayerEvent.Active) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Active {
        val d = decoder.beginStructure(descriptor)
        d.decodeSequentially()
        // The event has no elements, so the first index has to be DECODE_DONE (-1).
        val decodeElementIndex = d.decodeElementIndex(descriptor)
        // Any other index, such as 0 from input that carries a field, throws UnknownFieldException
        // before endStructure runs.
        if (decodeElementIndex != -1) {
            throw UnknownFieldException(decodeElementIndex)
        }
        d.endStructure(descriptor)
        return PlayerEvent.Active()
    }
}

/*
 * Serializes PlayerEvent.Muted as an empty structure. serialize opens the structure and
 * immediately closes it. deserialize expects the decoder to signal the end at once, throws
 * UnknownFieldException for any element index, and otherwise returns a new Muted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PlayerEventMutedSerializer : KSerializer<PlayerEvent.Muted> {

    /**
     * With zero elements and no generated serializer, the descriptor describes a class with no
     * fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.Muted",
        generatedSerializer = null,
        elementsCount = 0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.Muted) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Muted {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        // The event has no fields, so the first index must already be the end
        val index = input.decodeElementIndex(descriptor)
        if(index != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(index)
        } else {
            input.endStructure(descriptor)
            // Each call constructs a new instance, so a decoded event is never the same object as
            // the one written.
            return PlayerEvent.Muted()
        }
    }
}

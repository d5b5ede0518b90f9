/*
 * Writes PlayerEvent.FullscreenExit as an empty structure and reads one back only from an empty
 * structure. encode opens a structure and closes it with nothing inside. deserialize asks the
 * decoder for one element index, throws UnknownFieldException unless that index is DECODE_DONE,
 * then closes the structure and builds a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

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

internal object FullscreenExitSerializer : KSerializer<PlayerEvent.FullscreenExit> {
    /**
     * With zero elements declared, no index other than DECODE_DONE can map to a field.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.FullscreenExit",
        null,
        0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenExit) {
        encode(encoder, value)
    }

    fun encode(encoder: Encoder, value: PlayerEvent.FullscreenExit) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenExit {
        val d = decoder.beginStructure(descriptor)
        d.decodeSequentially()
        // The event has no elements, so the first index has to be DECODE_DONE.
        val decodeElementIndex = d.decodeElementIndex(descriptor)
        if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(decodeElementIndex)
        }
        d.endStructure(descriptor)
        // Nothing is read from the input, so every decoded event is a fresh default instance.
        return PlayerEvent.FullscreenExit()
    }
}

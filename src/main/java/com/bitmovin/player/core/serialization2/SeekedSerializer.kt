/*
 * Maps PlayerEvent.Seeked to an empty structure and back, with no fields in serialized form.
 * Encoding only opens and closes the structure. Decoding accepts nothing but the end marker and
 * returns a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object SeekedSerializer : KSerializer<PlayerEvent.Seeked> {

    override val descriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.Seeked",
        generatedSerializer = null,
        elementsCount = 0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seeked) = encodeValue(encoder, value)

    private fun encodeValue(encoder: Encoder, value: PlayerEvent.Seeked) {
        val output = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Seeked {
        val input = decoder.beginStructure(descriptor)
        // The loop lets the decoder report the end of the structure; if it yields any element
        // index instead, UnknownFieldException stops decoding, since the descriptor declares none.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // No state is read, so each decode yields a new event without fields.
        return PlayerEvent.Seeked()
    }
}

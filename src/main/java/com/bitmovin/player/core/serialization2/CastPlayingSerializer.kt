/*
 * Writes PlayerEvent.CastPlaying as a structure with no elements and reads it back by consuming an
 * empty structure, so the event carries no data in serialized form.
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
internal object CastPlayingSerializer : KSerializer<PlayerEvent.CastPlaying> {

    /**
     * With zero elements the output is an empty structure, and only the serial name identifies the
     * type.
     */
    override val descriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.CastPlaying",
        generatedSerializer = null,
        elementsCount = 0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPlaying) = encodeValue(encoder, value)

    private fun encodeValue(encoder: Encoder, value: PlayerEvent.CastPlaying) {
        val output = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPlaying {
        val input = decoder.beginStructure(descriptor)
        // Any element index other than DECODE_DONE is rejected with UnknownFieldException, because
        // a descriptor with no elements has no valid index.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A new instance is built because the input holds nothing to restore.
        return PlayerEvent.CastPlaying()
    }
}

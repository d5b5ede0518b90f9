/*
 * Serializes the cast time update event as an empty structure that carries no data and is
 * identified only by its serial name. Deserializing accepts only an empty structure: any element
 * index the decoder reports throws UnknownFieldException. A fresh event is built once the decoder
 * signals the end.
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
internal object CastTimeUpdatedSerializer : KSerializer<PlayerEvent.CastTimeUpdated> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated")

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastTimeUpdated) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastTimeUpdated {
        val composite = decoder.beginStructure(descriptor)

        // The loop still runs so the decoder consumes the structure up to its end before
        // endStructure is called.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return PlayerEvent.CastTimeUpdated()
    }
}

// Uses the serialization plugin's internal descriptor and exception helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Treats PlayerEvent.StallEnded as a structure with no elements under a fixed serial name, so none
 * of the event's state is written or read.
 */
internal object StallEndedSerializer : KSerializer<PlayerEvent.StallEnded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.PlayerEvent.StallEnded",
            generatedSerializer = null,
            elementsCount = 0,
        )

    /**
     * The empty block still opens and closes a structure, so a format such as JSON emits an empty
     * object rather than nothing.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.StallEnded) {
        encoder.encodeStructure(descriptor) {
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.StallEnded {
        decoder
            .decodeStructure(descriptor) {
                // The only accepted outcome is DECODE_DONE. Any element index the decoder reports
                // throws UnknownFieldException.
                while (true) when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

        // A fresh instance is built after the structure has been consumed, and nothing decoded
        // feeds into it.
        return PlayerEvent.StallEnded()
    }
}

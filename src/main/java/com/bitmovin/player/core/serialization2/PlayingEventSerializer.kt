/*
 * Converts a PlayerEvent.Playing to and from a structure with one required double element, time,
 * at index 0. Deserialize reads elements until the decoder reports done, sets bit 0 when time
 * arrives, and throws a missing-field error otherwise; serialize always writes the time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PlayingEventSerializer : KSerializer<PlayerEvent.Playing> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Playing", null, 1).apply {
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Playing {
        // The 0.0 start value never reaches the event: without a decoded time, the check below
        // throws first.
        var time: Double = 0.0
        var seen = 0
        decoder.decodeStructure(descriptor) {
            var index: Int
            // Only index 0 is handled; any other index the decoder reports raises
            // UnknownFieldException.
            while (decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE) {
                when (index) {
                    0 -> {
                        time = decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.Playing(time)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Playing) {
        return encoder.encodeStructure(descriptor) {
            // Time is written unconditionally, even when it is 0.0, so the required element is
            // always present for deserialize.
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}

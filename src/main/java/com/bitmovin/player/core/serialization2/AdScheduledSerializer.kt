/*
 * Converts PlayerEvent.AdScheduled to and from a structure with one element, numberOfAds, through
 * a hand-built descriptor that both directions share. Decoding walks element indices in a loop and
 * records each element it reads in a bitmask. It rejects input that lacks the field, while
 * encoding always writes it. The file-level suppression lets the code reach kotlinx members that
 * ordinary code cannot see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AdScheduledSerializer : KSerializer<PlayerEvent.AdScheduled> {
    /**
     * Declares exactly one element at index 0, and both the decode branch and the encode call use
     * that index, so the three must stay aligned.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.AdScheduled", null, 1
    ).apply {
        addElement("numberOfAds")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdScheduled {
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        var reading = true
        var seen = 0
        var numberOfAds = 0
        while (reading) {
            // Elements may arrive in any order, and any index other than 0 or DECODE_DONE throws
            // UnknownFieldException instead of being skipped.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    numberOfAds = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // numberOfAds has no default, so if bit 1 was never set, for example for an empty object,
        // decoding fails instead of returning 0.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.AdScheduled(
            numberOfAds = numberOfAds
        )
    }


    override fun serialize(encoder: Encoder, value: PlayerEvent.AdScheduled) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.numberOfAds)

        output.endStructure(descriptor)
    }
}

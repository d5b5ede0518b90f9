/*
 * Converts a PlayerEvent.Destroy to and from an empty structure, since the event carries no
 * encoded fields. Decoding always builds a new Destroy instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DestroyEventSerializer : KSerializer<PlayerEvent.Destroy> {
    override fun deserialize(decoder: Decoder): PlayerEvent.Destroy {
        val output = decoder.beginStructure(DESCRIPTOR)
        output.decodeSequentially() // result unused; elements are always read by index
        var index = output.decodeElementIndex(DESCRIPTOR)
        // -1 is CompositeDecoder.DECODE_DONE, so only an empty structure is accepted. If any
        // element is present in the input, UnknownFieldException is thrown with its index.
        if (index != -1) throw UnknownFieldException(index)
        output.endStructure(DESCRIPTOR)

        return PlayerEvent.Destroy()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Destroy) {
        val output = encoder.beginStructure(DESCRIPTOR)
        // Opening and closing the structure with nothing in between still writes an empty object,
        // for example {} in JSON.
        output.endStructure(DESCRIPTOR)
    }

    private val DESCRIPTOR: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Destroy",
        null,
        0,
    )

    override val descriptor: SerialDescriptor = DESCRIPTOR
}

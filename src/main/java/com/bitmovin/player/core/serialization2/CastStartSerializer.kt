/*
 * Serializes PlayerEvent.CastStart, which carries no data, as a structure with zero elements.
 * Decoding only walks the structure to its end and then builds a fresh event, so nothing from the
 * input reaches the result. Encoding opens and closes the structure without writing anything.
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

internal object CastStartSerializer : KSerializer<PlayerEvent.CastStart> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStart", null, 0)

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.CastStart {
        val input = decoder.beginStructure(descriptor)
        // The result is not used: the structure has no elements.
        input.decodeSequentially()
        // With no elements, DECODE_DONE is the only accepted index, and any other index throws
        // UnknownFieldException.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // A new instance is created on every call, so two decodes never return the same object.
        return PlayerEvent.CastStart()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStart) {
        // Opening and closing the structure still emits an empty object in formats such as JSON,
        // rather than nothing at all.
        val output = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }
}

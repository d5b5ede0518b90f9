/*
 * Converts a PlayerEvent.PlaylistTransition to and from a structure with two required Source
 * elements, "from" and "to". The two elements are handled differently. "from" always goes through
 * polymorphic serialization of Source. "to" goes through a ContextualSerializer that prefers a
 * Source serializer registered in the format's module and falls back to polymorphic handling. Each
 * index uses the same serializer in both directions, so output stays readable by this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import descriptors.PluginDescriptors
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

internal object PlaylistTransitionSerializer : KSerializer<PlayerEvent.PlaylistTransition> {
    override val descriptor: SerialDescriptor =
        PluginDescriptors.createDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition", null, 2, "from", false).apply {
            addElement("to", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaylistTransition {
        val dec = decoder.beginStructure(descriptor)
        dec.decodeSequentially()
        var local0 = null as Source?
        var local1 = null as Source?
        var bitCount = 0
        while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = dec.decodeSerializableElement(descriptor, index, PolymorphicSerializer(Source::class), local0)
                    bitCount = bitCount or 1
                }
                1 -> {
                    local1 = dec.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                        local1
                    )
                    bitCount = bitCount or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        // Both bits must be set. Input carrying only "from" leaves bitCount at 0b01 and throws
        // MissingFieldException, so the assertions below never see a null.
        if (bitCount and 0b11 != 0b11) throwMissingFieldException(bitCount, 0b11, descriptor)

        return PlayerEvent.PlaylistTransition(
            from = local0!!,
            to = local1!!
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaylistTransition) {
        val enc = encoder.beginStructure(descriptor)
        // Both elements are written unconditionally and are never omitted as defaults. The run
        // blocks only scope their locals.
        run {
            val local0 = value.from
            enc.encodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class), local0)
        }
        run {
            val local0 = value.to
            enc.encodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                local0
            )
        }
        enc.endStructure(descriptor)
    }
}

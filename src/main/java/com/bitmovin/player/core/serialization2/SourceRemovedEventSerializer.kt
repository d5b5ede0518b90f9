/*
 * Converts a PlayerEvent.SourceRemoved to and from a structure with two required elements: the
 * removed Source at index 0 and its position as an int at index 1. The Source goes through a
 * ContextualSerializer that falls back to a PolymorphicSerializer for Source, so a contextual
 * entry in the module is used when registered and polymorphic handling is used otherwise.
 * Deserialize sets bit 0 for source and bit 1 for index, and needs both before building the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceRemovedEventSerializer : KSerializer<PlayerEvent.SourceRemoved> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceRemoved", null, 2).apply {
            addElement("source", false)
            addElement("index", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceRemoved {
        var source: Source? = null
        // Named index after the event property; the loop variable is propertyIndex so the two
        // don't clash.
        var index: Int = 0
        var seen = 0
        decoder.decodeStructure(descriptor) {
            var propertyIndex: Int
            while (decodeElementIndex(descriptor).also { propertyIndex = it } != CompositeDecoder.DECODE_DONE) {
                when (propertyIndex) {
                    0 -> {
                        source = decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            source,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        index = decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(propertyIndex)
                }
            }
        }
        // Both bits are required: input carrying only index gives seen = 2, 2 and 3 = 2, and the
        // call reports source as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.SourceRemoved(requireNotNull(source), index = index)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceRemoved) {
        return encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source,
            )
            // Index is written after source, matching the element order declared in the
            // descriptor.
            encodeIntElement(descriptor, 1, value.index)
        }
    }
}

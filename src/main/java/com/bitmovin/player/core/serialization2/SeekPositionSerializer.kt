/*
 * Encodes SeekPosition as a Source element followed by a double time, and decodes the pair back.
 * The Source goes through a ContextualSerializer: a serializer registered for Source in the
 * format's serializers module is used if present, and polymorphic serialization of Source is the
 * fallback. deserialize gathers the elements in any order using a two-bit mask and builds a
 * SeekPosition only when both have arrived; otherwise throwMissingFieldException reports the
 * missing element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SeekPositionSerializer : KSerializer<SeekPosition> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.SeekPosition",
        null,
        2
    ).apply {
        addElement("source", false)
        addElement("time", false)
    }

    override fun serialize(encoder: Encoder, value: SeekPosition) {
        encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): SeekPosition {
        val d = decoder.beginStructure(descriptor)
        d.decodeSequentially()
        var time = 0.0
        // Starts as null. The mask check guarantees that element 0 was decoded before the non-null
        // assertion used at construction.
        var source: Source? = null
        // One bit per decoded element
        var seen = 0
        var decoding = true
        while (decoding) {
            val decodeElementIndex = d.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // Must use the same contextual serializer as encode, or the Source layout
                    // written and the layout read would differ.
                    source = d.decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                        source
                    )
                    seen = seen or 1
                } else if (decodeElementIndex != 1) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    time = d.decodeDoubleElement(descriptor, 1)
                    seen = seen or 2
                }
            } else {
                decoding = false
            }
        }
        d.endStructure(descriptor)
        // For example, if only time is present, seen = 2, and 2 and 3 is 2, so the exception names
        // source as missing.
        return if (3 == (seen and 3)) {
            SeekPosition(
                source = source!!,
                time = time
            )
        } else {
            throwMissingFieldException(seen, 3, descriptor)
            throw null as Throwable
        }
    }

    fun encode(encoder: Encoder, value: SeekPosition) {
        encoder.beginStructure(descriptor).apply {
            // Builds the same contextual serializer, with its polymorphic fallback, that
            // deserialize uses for element 0.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source
            )
            // Index 1 is written after index 0, in descriptor order, before the structure is
            // closed.
            encodeDoubleElement(descriptor, 1, value.time)
            endStructure(descriptor)
        }
    }
}

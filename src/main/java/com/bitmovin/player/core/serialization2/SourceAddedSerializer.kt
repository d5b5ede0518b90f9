/*
 * Encodes and decodes the player's source-added event as a two-element structure: the source and
 * its integer index. The source goes through a contextual serializer for Source, which falls back
 * to polymorphic serialization. serialize writes both elements in descriptor order. deserialize
 * accepts them in whatever order the decoder reports, records each one in a bit mask, and rejects
 * input missing either element before it builds the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object SourceAddedSerializer : KSerializer<PlayerEvent.SourceAdded> {
    /**
     * The element positions declared here (source 0, index 1) are the indices that serialize and
     * deserialize pass, so reordering these lines would misroute both fields.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceAdded") {
        element("source", ContextualSerializer(Source::class).descriptor)
        element("index", Int.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceAdded) = encoder.encodeStructure(descriptor) {
        // The encoder's serializers module is asked for a contextual Source serializer first, and
        // the polymorphic Source serializer is used when none is registered.
        encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
            value.source,
        )
        encodeIntElement(descriptor, 1, value.index)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceAdded = decoder.decodeStructure(descriptor) {
        var source: Source? = null
        // Zero is only a placeholder; the mask check below rejects any input in which index was
        // never actually read.
        var index = 0
        // Bit mask of the elements read so far
        var seen = 0

        while (true) {
            // Elements may arrive in any order, and each branch only sets its own bit.
            when (val idx = decodeElementIndex(descriptor)) {
                0 -> {
                    source = decodeSerializableElement(
                        descriptor,
                        idx,
                        ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                        source,
                    )
                    seen = seen or 1
                }
                1 -> {
                    index = decodeIntElement(descriptor, idx)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(idx)
            }
        }

        // Example: input carrying only index leaves seen = 2, and 2 and 3 is 2, not 3, so the
        // missing-field error reports element 0 (source).
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Reaching here means bit 1 was set, so source came from a non-null element decode and the
        // assertion holds.
        PlayerEvent.SourceAdded(source!!, index)
    }
}

/*
 * Converts a SourceEvent.Load to and from a structure holding one required element, "source", at
 * index 0. The Source goes through a ContextualSerializer, so the format's serializers module
 * chooses how it is written and read, with a polymorphic Source serializer as fallback. Decoding
 * loops over the reported indices, records the element in a bit mask and checks that mask after
 * endStructure. Encoding writes the single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import support.PluginDescriptors

object SourceLoadSerializer : KSerializer<SourceEvent.Load> {
    override val descriptor: SerialDescriptor = PluginDescriptors.descriptorWithElement("com.bitmovin.player.api.event.SourceEvent.Load", null, 1, "source", false)

    override fun deserialize(decoder: Decoder): SourceEvent.Load {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var source: Source? = null
        var seen: Int = 0
        var exit: Boolean = true
        while (exit) {
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> exit = false
                0 -> {
                    // When no contextual serializer is registered for Source,
                    // PolymorphicSerializer handles it. That fallback needs the concrete Source
                    // subclasses to be registered for polymorphism in the module.
                    source = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), source)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.Load(source!!)
    }

    public override fun serialize(encoder: Encoder, value: SourceEvent.Load) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val source: Source = value.source
        // Encoding builds the same contextual serializer as decoding, so a written Source is read
        // back through the same serializer choice.
        composite.encodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), source)
        composite.endStructure(descriptor)
    }
}

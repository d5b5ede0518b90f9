/*
 * Converts SourceEvent.Loaded to and from a kotlinx.serialization format as a structure with one
 * required element, source. Both directions share the one-element descriptor. deserialize marks
 * the element in a bit mask and fails if it never arrives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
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

@OptIn(InternalSerializationApi::class)
internal object SourceLoadedSerializer : KSerializer<SourceEvent.Loaded> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Loaded", null, 1,
    ).apply {
        addElement("source", isOptional = false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: SourceEvent.Loaded) {
        encoder.encodeStructure(descriptor) {
            // A Source serializer registered contextually in the serializers module is used if
            // present. Otherwise the polymorphic serializer writes the runtime subtype, which must
            // be registered for polymorphic use.
            encodeSerializableElement(
                descriptor, 0,
                ContextualSerializer(
                    Source::class,
                    PolymorphicSerializer(Source::class),
                    emptyArray(),
                ),
                value.source,
            )
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.Loaded {
        var source: Source? = null
        // One bit per element that has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A repeated source element decodes again with the earlier value passed as
                        // previousValue.
                        source = decodeSerializableElement(
                            descriptor, 0,
                            ContextualSerializer(
                                Source::class,
                                PolymorphicSerializer(Source::class),
                                emptyArray(),
                            ),
                            source
                        )
                        seen = seen or 1
                    }
                    // DECODE_DONE ends the loop, and any index other than 0 raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // An empty structure leaves seen at 0; 0 and 1 is 0, so this throws for source.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // requireNotNull only narrows the type, since source came from a non-null serializer once
        // its bit is set.
        return SourceEvent.Loaded(
            requireNotNull(source),
        )
    }
}

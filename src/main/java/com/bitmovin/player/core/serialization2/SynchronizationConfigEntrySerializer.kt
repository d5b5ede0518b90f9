/*
 * Converts SynchronizationConfigEntry to and from a structure holding a source string and a
 * LiveSynchronizationMethod enum value. Both directions use the same descriptor, and the enum is
 * handled by an EnumSerializer built from the enum's serial name and constants. Decoding fills
 * locals as elements arrive in any order and tracks them in a bitmask. It refuses input that lacks
 * either field before constructing the entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.live.LiveSynchronizationMethod
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SynchronizationConfigEntrySerializer : KSerializer<SynchronizationConfigEntry> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.live.SynchronizationConfigEntry",
            generatedSerializer = null,
            elementsCount = 2,
        ).apply {
            // Both elements are required; index 0 is the source string and index 1 the method.
            addElement("source", false)
            addElement("method", false)
        }

    override fun serialize(encoder: Encoder, value: SynchronizationConfigEntry) =
        encodeValue(encoder, value)

    private fun encodeValue(encoder: Encoder, value: SynchronizationConfigEntry) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.source)
        // EnumSerializer writes the constant through the encoder's enum support, which in JSON is
        // the constant's name; the same serial name and constant list are used again on decode.
        output.encodeSerializableElement(
            descriptor,
            1,
            EnumSerializer("com.bitmovin.player.api.live.LiveSynchronizationMethod", LiveSynchronizationMethod.values()),
            value.method,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SynchronizationConfigEntry {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var source: String? = null
        var method: LiveSynchronizationMethod? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    source = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // A value matching none of LiveSynchronizationMethod's constants makes the
                    // enum serializer throw instead of yielding null.
                    method = input.decodeSerializableElement(
                        descriptor,
                        1,
                        EnumSerializer(
                            "com.bitmovin.player.api.live.LiveSynchronizationMethod",
                            LiveSynchronizationMethod.values(),
                        ),
                        method,
                    )
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Bit 1 is the source and bit 2 the method; for example, input with only method gives seen
        // 2, and 2 and 3 gives 2, not 3, so decoding fails naming source.
        if (3 != seen and 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both non-null assertions rely on the bitmask check having confirmed that each field was
        // decoded.
        return SynchronizationConfigEntry(source = source!!, method = method!!)
    }
}

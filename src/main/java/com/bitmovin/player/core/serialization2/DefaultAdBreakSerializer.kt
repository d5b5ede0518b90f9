/*
 * Converts DefaultAdBreak to and from a four-element structure: a string id, a double
 * scheduleTime, a polymorphic list of ads and a nullable double replaceContentDuration. serialize
 * writes the elements in index order 0 to 3. deserialize accepts them in whatever order the
 * decoder reports, sets one bit per index read, and requires all four bits before constructing the
 * break. The descriptor's serial name is a fixed string, separate from the class's package path,
 * and it is what formats see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.advertising.DefaultAdBreak
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DefaultAdBreakSerializer : KSerializer<DefaultAdBreak> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.advertising.data.DefaultAdBreak", null, 4).apply {
        addElement("id", false)
        addElement("scheduleTime", false)
        addElement("ads", false)
        addElement("replaceContentDuration", false)
    }

    override fun serialize(encoder: Encoder, value: DefaultAdBreak) {
        val descriptor: SerialDescriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeDoubleElement(descriptor, 1, value.scheduleTime)
        // Each ad goes through PolymorphicSerializer, so the concrete Ad subtype must be
        // registered in the format's serializers module for both writing and reading.
        output.encodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), value.ads)
        output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.replaceContentDuration)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DefaultAdBreak {
        val descriptor: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var id: String? = null
        var bitField0: Int = 0
        // 0.0 is only a placeholder; a missing scheduleTime fails the mask check instead of
        // decoding as zero.
        var scheduleTime: Double = 0.0
        var replaceContentDuration: Double? = null
        var ads: List<Ad>? = null
        var loop = true
        while (loop) {
            val i: Int = composite.decodeElementIndex(descriptor)
            when(i) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    scheduleTime = composite.decodeDoubleElement(descriptor, 1)
                    bitField0 = bitField0 or 2
                }
                2 -> {
                    ads = composite.decodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), ads)
                    bitField0 = bitField0 or 4
                }
                3 -> {
                    replaceContentDuration = composite.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), replaceContentDuration)
                    // replaceContentDuration still sets bit 8 when its value is null, so an
                    // explicit null counts as present.
                    bitField0 = bitField0 or 8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // All four fields are required
        if (15 != (bitField0 and 15)) {
            // For input without scheduleTime, bitField0 is 1 + 4 + 8 = 13, which differs from 15,
            // so decoding stops here and reports that element.
            throwMissingFieldException(bitField0, 15, descriptor)
        }
        // The !! cannot fail here, because bits 1 and 4 are set only alongside assignments of
        // non-null decode results.
        return DefaultAdBreak(id!!, scheduleTime, ads!!, replaceContentDuration)
    }
}

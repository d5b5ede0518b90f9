/*
 * Reads and writes StatsMetaGroupDto as a structure of two optional keys, "title" and "stats",
 * through the serialization plugin's internal serializer API. The key "stats" at index 1 is
 * written from the property items and decoded into the constructor's second value. Both directions
 * use the list serializer at position 1 of the companion array. Decoding marks each key read in a
 * two-bit mask passed to StatsMetaGroupDto's mask-taking constructor, and encoding skips null
 * values unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's internal serializers and descriptor are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object StatsMetaGroupDtoSerializer : GeneratedSerializer<StatsMetaGroupDto> {
    /**
     * Indices follow addElement order: 0 is "title" and 1 is "stats". Both are optional.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.StatsMetaGroupDto",
        this,
        2
    ).apply {
        addElement("title", true)
        addElement("stats", true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = StatsMetaGroupDto.serializers
        return arrayOf(
            StringSerializer.nullable,
            (serializers[1] as KSerializer<List<StatsMetaDto>>).nullable
        )
    }

    public override fun deserialize(decoder: Decoder): StatsMetaGroupDto {
        val descriptor0 = descriptor
        val composite = decoder.beginStructure(descriptor0)
        val serializers = StatsMetaGroupDto.serializers
        composite.decodeSequentially()
        var local0: String? = null
        var local1: List<StatsMetaDto?>? = null
        // Bit 0b1 marks "title" and 0b10 marks "stats". Input with both ends at 0b11, which is 3,
        // and an empty object ends at 0.
        var localMask = 0
        var index = 0
        // The loop stops when decodeElementIndex returns -1; any index other than 0, 1 or -1
        // throws UnknownFieldException.
        while (index != -1) {
            index = composite.decodeElementIndex(descriptor0)
            when (index) {
                0 -> {
                    local0 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b1) != 0) local0 else null)
                    localMask = localMask or 0b1
                }
                1 -> {
                    // Here serializers[index] is serializers[1]. The earlier list is passed only
                    // if "stats" was already seen.
                    local1 = composite.decodeNullableSerializableElement(descriptor0, index, serializers[index] as KSerializer<List<StatsMetaDto>>, if ((localMask and 0b10) != 0) local1 else null)
                    localMask = localMask or 0b10
                }
                -1 -> Unit
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor0)
        return StatsMetaGroupDto(
            localMask,
            local0,
            local1,
        )
    }

    public override fun serialize(encoder: Encoder, value: StatsMetaGroupDto) {
        val descriptor0 = descriptor
        val composite = encoder.beginStructure(descriptor0)
        if (composite.shouldEncodeElementDefault(descriptor0, 0) || value.title != null) {
            composite.encodeNullableSerializableElement(descriptor0, 0, StringSerializer, value.title)
        }
        // In Json, shouldEncodeElementDefault follows encodeDefaults, so a null items is written
        // only when that setting asks for it.
        if (composite.shouldEncodeElementDefault(descriptor0, 1) || value.items != null) {
            composite.encodeNullableSerializableElement(descriptor0, 1, StatsMetaGroupDto.serializers[1] as KSerializer<List<StatsMetaDto?>>, value.items)
        }
        composite.endStructure(descriptor0)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/*
 * Reads and writes ScoringDataDto as a structure of three optional keys through the serialization
 * plugin's internal serializer API: "attempts" and "made" as Int, and "summaries" as a list. The
 * list serializer is taken from position 2 of ScoringDataDto's companion array in
 * childSerializers, deserialize and serialize alike, so all three stay aligned with the element
 * index. Decoding records each key read in a three-bit mask, which goes to the mask-taking
 * constructor. Encoding skips null values unless the format asks for defaults.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object ScoringDataDtoSerializer : GeneratedSerializer<ScoringDataDto> {
    /**
     * Indices follow addElement order, 0 to 2. Each key is optional, so input may omit any of
     * them.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.ScoringDto.ScoringDataDto",
        this,
        3
    ).apply {
        addElement("attempts", true)
        addElement("made", true)
        addElement("summaries", true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ScoringDataDto.serializers
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            (serializers[2] as KSerializer<List<String>>).nullable
        )
    }

    public override fun deserialize(decoder: Decoder): ScoringDataDto {
        val descriptor0 = descriptor
        val composite = decoder.beginStructure(descriptor0)
        val serializers = ScoringDataDto.serializers
        composite.decodeSequentially()
        var local0: Int? = null
        var local1: Int? = null
        var local2: List<String?>? = null
        // Bits 0b1, 0b10 and 0b100 mark "attempts", "made" and "summaries". Input with only "made"
        // and "summaries" ends at 0b110, which is 6.
        var localMask = 0
        var index = 0
        // The loop ends when decodeElementIndex returns -1; any other index outside 0 to 2 throws
        // UnknownFieldException.
        while (index != -1) {
            index = composite.decodeElementIndex(descriptor0)
            when (index) {
                0 -> {
                    local0 = composite.decodeNullableSerializableElement(descriptor0, index, IntSerializer, if ((localMask and 0b1) != 0) local0 else null)
                    localMask = localMask or 0b1
                }
                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor0, index, IntSerializer, if ((localMask and 0b10) != 0) local1 else null)
                    localMask = localMask or 0b10
                }
                2 -> {
                    // The list decoded so far is passed only when the key was already seen, so the
                    // first occurrence starts from null.
                    local2 = composite.decodeNullableSerializableElement(descriptor0, index, serializers[2] as KSerializer<List<String>>, if ((localMask and 0b100) != 0) local2 else null)
                    localMask = localMask or 0b100
                }
                -1 -> Unit
                else -> throw UnknownFieldException(index)
            }
        }
        // This closes the structure after the loop has consumed every key.
        composite.endStructure(descriptor0)
        return ScoringDataDto(
            localMask,
            local0,
            local1,
            local2,
        )
    }

    public override fun serialize(encoder: Encoder, value: ScoringDataDto) {
        val descriptor0 = descriptor
        val composite = encoder.beginStructure(descriptor0)
        // In Json this follows encodeDefaults; with it off, null values are left out of the
        // output.
        if (composite.shouldEncodeElementDefault(descriptor0, 0) || value.attempts != null) {
            composite.encodeNullableSerializableElement(descriptor0, 0, IntSerializer, value.attempts)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 1) || value.made != null) {
            composite.encodeNullableSerializableElement(descriptor0, 1, IntSerializer, value.made)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 2) || value.summaries != null) {
            composite.encodeNullableSerializableElement(descriptor0, 2, ScoringDataDto.serializers[2] as KSerializer<List<String?>>, value.summaries)
        }
        composite.endStructure(descriptor0)
    }

    /**
     * No type parameters.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/*
 * Converts SectionsDto to and from a structure of four optional keys: the strings text,
 * instruction and confirmation, and a nullable list of ElementDto. Decoding gathers the keys in
 * input order into locals and a presence mask, then builds SectionsDto from the mask and the four
 * values. Encoding writes each value in descriptor order and skips nulls unless the format encodes
 * defaults. The elements list is the one value whose serializer comes from index 3 of
 * SectionsDto.serializers, in childSerializers, deserialize and serialize alike.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

public object SurveyDataSectionsDtoSerializer : GeneratedSerializer<SectionsDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ContentResponse.ArticleBodyDto.SurveyDataDto.SectionsDto", this, 4).apply {
                // All four keys are optional, so a missing one decodes as null.
                addElement("text", true)
                addElement("instruction", true)
                addElement("confirmation", true)
                addElement("elements", true)
            }

    /**
     * The order must match the addElement calls; the fourth entry wraps slot 3 of
     * SectionsDto.serializers as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        @Suppress("DEPRECATION")
        val serializers = SectionsDto.serializers
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (serializers[3] as KSerializer<List<ElementDto?>>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): SectionsDto {
        val dec = decoder.beginStructure(descriptor)
        @Suppress("DEPRECATION")
        val serializers = SectionsDto.serializers
        dec.decodeSequentially()
        // Bits 1, 2, 4 and 8 mark text, instruction, confirmation and elements, so input with only
        // text and elements ends at 9.
        var seen0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: List<ElementDto?>? = null
        var done = true
        while (done) {
            // Index -1 ends the loop by clearing done, and any index outside -1 to 3 throws
            // UnknownFieldException.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                -1 -> done = false
                0 -> {
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    seen0 = seen0 or 1
                }
                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    seen0 = seen0 or 2
                }
                2 -> {
                    local2 = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    seen0 = seen0 or 4
                }
                3 -> {
                    // Slot 3 is cast unchecked to a list serializer of ElementDto?, so it must
                    // hold a serializer of that element type.
                    local3 = dec.decodeNullableSerializableElement(descriptor, 3, (serializers[3] as KSerializer<List<ElementDto?>>), local3)
                    seen0 = seen0 or 8
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // The constructor gets the mask first, then the values in element order.
        return SectionsDto(seen0, local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, value: SectionsDto) {
        val enc = encoder.beginStructure(descriptor)
        @Suppress("DEPRECATION")
        val serializers = SectionsDto.serializers
        val local0 = value.text
        // A null field is written only when the encoder asks for defaults; otherwise text "Q" with
        // the rest null yields a single text key.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || local0 != null) {
            enc.encodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
        }
        val local1 = value.instruction
        if (enc.shouldEncodeElementDefault(descriptor, 1) || local1 != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
        }
        val local2 = value.confirmation
        if (enc.shouldEncodeElementDefault(descriptor, 2) || local2 != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
        }
        val local3 = value.elements
        if (enc.shouldEncodeElementDefault(descriptor, 3) || local3 != null) {
            enc.encodeNullableSerializableElement(descriptor, 3, (serializers[3] as KSerializer<List<ElementDto?>>), local3)
        }
        enc.endStructure(descriptor)
    }

    /**
     * SectionsDto is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

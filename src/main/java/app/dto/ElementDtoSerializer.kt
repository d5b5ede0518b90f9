/*
 * Reads and writes ElementDto as a structure of eight optional keys, from "type" at index 0 to
 * "options" at index 7, through the serialization plugin's internal serializer API. Every member
 * addresses elements by index, so five places must list the same fields in the same order: the
 * addElement calls, the childSerializers array, the when branches, the constructor arguments and
 * the encode steps. Decoding fills one local per key and a bit mask of the keys seen, then calls
 * ElementDto's mask-taking constructor. "video" nests a ContentResponse, and "options" is a list
 * handled by the companion's serializer at position 7.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object ElementDtoSerializer : GeneratedSerializer<ElementDto> {
    /**
     * The third argument, 8, is the element count and must equal the number of addElement calls
     * below.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.ContentResponse.ArticleBodyDto.SurveyDataDto.SectionsDto.ElementDto",
        this,
        8
    ).apply {
        addElement("type", true)
        addElement("confirmation", true)
        addElement("id", true)
        addElement("imageUrl", true)
        addElement("number", true)
        addElement("text", true)
        addElement("video", true)
        addElement("options", true)
    }

    /**
     * Each entry wraps the element's serializer in nullable, matching the nullable properties;
     * entry i describes the key added at index i.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ElementDto.serializers
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            ContentResponseSerializer.nullable,
            (serializers[7] as KSerializer<List<PollAnswerDto>>).nullable
        )
    }

    public override fun deserialize(decoder: Decoder): ElementDto {
        val descriptor0 = descriptor
        val composite = decoder.beginStructure(descriptor0)
        val serializers = ElementDto.serializers
        composite.decodeSequentially()
        var local0: String? = null
        var local1: String? = null
        var local2: Long? = null
        var local3: Long? = null
        var local4: Int? = null
        var local5: String? = null
        var local6: ContentResponse? = null
        var local7: List<PollAnswerDto>? = null
        // Each key has one bit: "type" sets 0b1 and "options" sets 0b10000000. Input with "type"
        // and "text" ends at 0b100001, which is 33, and input with all eight keys ends at 255.
        var localMask = 0
        var index = 0
        // The loop runs until decodeElementIndex returns -1; an index outside 0 to 7 throws
        // UnknownFieldException.
        while (index != -1) {
            index = composite.decodeElementIndex(descriptor0)
            when (index) {
                0 -> {
                    // The earlier value is passed only when this key's bit is already set, so a
                    // first occurrence starts from null. The plain serializer is enough because
                    // this call handles a null value itself.
                    local0 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b1) != 0) local0 else null)
                    localMask = localMask or 0b1
                }
                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b10) != 0) local1 else null)
                    localMask = localMask or 0b10
                }
                2 -> {
                    local2 = composite.decodeNullableSerializableElement(descriptor0, index, LongSerializer, if ((localMask and 0b100) != 0) local2 else null)
                    localMask = localMask or 0b100
                }
                3 -> {
                    local3 = composite.decodeNullableSerializableElement(descriptor0, index, LongSerializer, if ((localMask and 0b1000) != 0) local3 else null)
                    localMask = localMask or 0b1000
                }
                4 -> {
                    local4 = composite.decodeNullableSerializableElement(descriptor0, index, IntSerializer, if ((localMask and 0b10000) != 0) local4 else null)
                    localMask = localMask or 0b10000
                }
                5 -> {
                    local5 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b100000) != 0) local5 else null)
                    localMask = localMask or 0b100000
                }
                6 -> {
                    // ContentResponseSerializer decodes "video" as a nested object, read in full
                    // before the loop moves on.
                    local6 = composite.decodeNullableSerializableElement(descriptor0, index, ContentResponseSerializer, if ((localMask and 0b1000000) != 0) local6 else null)
                    localMask = localMask or 0b1000000
                }
                7 -> {
                    local7 = composite.decodeNullableSerializableElement(descriptor0, index, serializers[7] as KSerializer<List<PollAnswerDto>>, if ((localMask and 0b10000000) != 0) local7 else null)
                    localMask = localMask or 0b10000000
                }
                -1 -> Unit
                else -> throw UnknownFieldException(index)
            }
        }
        // This closes the structure opened above. It has to follow the loop, which stops only
        // after every key has been read.
        composite.endStructure(descriptor0)
        // The mask comes first, then the locals in index order from 0 to 7.
        return ElementDto(
            localMask,
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
        )
    }

    /**
     * Keys are written in index order, 0 to 7, between beginStructure and endStructure.
     */
    public override fun serialize(encoder: Encoder, value: ElementDto) {
        val descriptor0 = descriptor
        val composite = encoder.beginStructure(descriptor0)
        // In Json, shouldEncodeElementDefault follows the encodeDefaults setting, so with it off a
        // null property is left out of the output instead of written as null.
        if (composite.shouldEncodeElementDefault(descriptor0, 0) || value.type != null) {
            composite.encodeNullableSerializableElement(descriptor0, 0, StringSerializer, value.type)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 1) || value.confirmation != null) {
            composite.encodeNullableSerializableElement(descriptor0, 1, StringSerializer, value.confirmation)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 2) || value.id != null) {
            composite.encodeNullableSerializableElement(descriptor0, 2, LongSerializer, value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 3) || value.imageUrl != null) {
            composite.encodeNullableSerializableElement(descriptor0, 3, LongSerializer, value.imageUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 4) || value.number != null) {
            composite.encodeNullableSerializableElement(descriptor0, 4, IntSerializer, value.number)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 5) || value.text != null) {
            composite.encodeNullableSerializableElement(descriptor0, 5, StringSerializer, value.text)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 6) || value.video != null) {
            composite.encodeNullableSerializableElement(descriptor0, 6, ContentResponseSerializer, value.video)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 7) || value.options != null) {
            // This uses the same companion entry as decoding, so both directions share one list
            // serializer.
            composite.encodeNullableSerializableElement(descriptor0, 7, ElementDto.serializers[7] as KSerializer<List<PollAnswerDto>>, value.options)
        }
        composite.endStructure(descriptor0)
    }

    /**
     * ElementDto has no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

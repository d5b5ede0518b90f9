/*
 * Converts TopicDto to and from a structure with the optional keys topicId and name, filling the
 * id property from topicId. The descriptor fixes the element order, and serialize and deserialize
 * address elements by that index. childSerializers lists their serializers in the same order. The
 * file-level suppression lets the object implement the library's internal GeneratedSerializer
 * interface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object TopicDtoSerializer : GeneratedSerializer<TopicDto> {
    override val descriptor: SerialDescriptor
    init {
        // Both elements are optional; absent ones decode as null
        descriptor = buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.ConfigResponse.TopicDto") {
            // Index 0: the key topicId is read into and written from TopicDto.id, not from a
            // property of that name.
            element("topicId", Long.serializer().nullable.descriptor, isOptional = true)
            element("name", String.serializer().nullable.descriptor, isOptional = true)
        }
    }

    override fun serialize(encoder: Encoder, value: TopicDto) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // A null property is left out unless the format asks for defaults; with default Json
        // settings, TopicDto(5, null) encodes as {"topicId":5}.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, Long.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.name != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.name)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): TopicDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        input.decodeSequentially()
        var old_topicId: Long? = null
        var old_name: String? = null
        var bitMask0 = 0
        var localInput = true
        // Reads keys in whatever order the input gives them until decodeElementIndex returns -1. A
        // key seen twice is decoded again and its later value is kept, and a key that never
        // appears stays null.
        while (localInput) {
            val index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> {
                    localInput = false
                }
                0 -> {
                    old_topicId = input.decodeNullableSerializableElement(serialDesc, 0, Long.serializer(), old_topicId)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    old_name = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), old_name)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Must come after the loop so the decoder can finish the object before TopicDto is built.
        input.endStructure(serialDesc)
        return TopicDto(
            id = old_topicId,
            name = old_name,
        )
    }

    /**
     * Same order as the descriptor's elements: index 0 is a nullable Long and index 1 a nullable
     * String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

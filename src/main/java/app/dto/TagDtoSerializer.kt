/*
 * Converts TagDto to and from a kotlinx.serialization format as two optional, nullable string
 * elements. The keys differ from the property names: element "id" fills tagId and "name" fills
 * tagName, in both directions. Absent keys decode to null, and null properties are left out on
 * encoding unless the encoder asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TagDtoSerializer : GeneratedSerializer<TagDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TagsDto.TagDto", this, 2).also {
            it.addElement("id", true)
            it.addElement("name", true)
        }

    /**
     * Index 0 is id and index 1 is name, matching the descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): TagDto {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var input0 = true

        while (input0) {
            // An index of -1 ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> input0 = false
                0 -> {
                    local0 = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // The mapping from keys to properties happens here. For example, {"id":"7","name":"Draw"}
        // becomes TagDto(tagId = "7", tagName = "Draw"), and a missing name leaves tagName null.
        return TagDto(
            tagId = local0,
            tagName = local1,
        )
    }

    /**
     * Writes tagId under id and tagName under name, so a decoded tag encodes back to the same
     * keys.
     */
    override fun serialize(encoder: Encoder, value: TagDto) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.tagId != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.tagId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.tagName != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.tagName)
        }
        output.endStructure(descriptor)
    }

}

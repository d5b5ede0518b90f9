/*
 * Converts CtaDto to and from any kotlinx.serialization format as six optional, nullable elements.
 * The descriptor fixes the index of each key. childSerializers gives the serializer for each index
 * in the same order, and deserialize and serialize both dispatch on those indices, so all three
 * must stay aligned. Decoding leaves every absent key null, and encoding leaves out null
 * properties unless the encoder asks for defaults.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CtaDtoSerializer : GeneratedSerializer<CtaDto> {
    /**
     * Element indices 0 to 5 follow the order of the addElement calls below, and the true flag
     * marks each key as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.CtaDto", this, 6).also {
            it.addElement("type", true)
            it.addElement("accessibleText", true)
            it.addElement("text", true)
            it.addElement("url", true)
            it.addElement("contentId", true)
            it.addElement("provider", true)
        }

    /**
     * Entry i must match descriptor element i: type and contentId are nullable Long, and the other
     * four are nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable,
        LongSerializer.nullable, StringSerializer.nullable,
    )

    /**
     * Reads elements in whatever order the input gives them and keeps the last value seen for each
     * key, so a key given twice keeps its later value.
     */
    override fun deserialize(decoder: Decoder): CtaDto {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local0: Long? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: Long? = null
        var local5: String? = null
        var input0 = true

        while (input0) {
            // An index of -1 means no elements remain and ends the loop. Any index outside 0 to 5
            // is rejected with UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> input0 = false
                0 -> {
                    // The element may itself be null, which leaves type null just as an absent key
                    // would. For example, {"type":3,"text":"Go"} gives type 3, text "Go" and null
                    // for the other four.
                    local0 = input.decodeNullableSerializableElement(descriptor, 0, LongSerializer, local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement(descriptor, 4, LongSerializer, local4)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    local5 = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                    bitMask0 = bitMask0 or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after the loop has seen -1, and closes the structure that beginStructure
        // opened.
        input.endStructure(descriptor)

        return CtaDto(
            type = local0,
            accessibleText = local1,
            text = local2,
            url = local3,
            contentId = local4,
            provider = local5,
        )
    }

    /**
     * Writes each property under its descriptor index, in index order. A null property is written
     * only if shouldEncodeElementDefault returns true for its index. With CtaDto(text = "Go") and
     * an encoder that does not ask for defaults, only the text element is written.
     */
    override fun serialize(encoder: Encoder, value: CtaDto) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
            output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.type)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.accessibleText != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.accessibleText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.text != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.text)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.url != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.url)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.contentId != null) {
            output.encodeNullableSerializableElement(descriptor, 4, LongSerializer, value.contentId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.provider != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.provider)
        }
        // Closes the structure after all six elements have been considered.
        output.endStructure(descriptor)
    }

}

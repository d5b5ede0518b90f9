/*
 * Hand-written kotlinx serializer for NewsDto with two optional elements, title and items.
 * Decoding loops over element indices, stores each value and sets a presence bit, then passes the
 * bitmask and the values to the NewsDto constructor. Encoding writes an element only when it is
 * non-null or the format asks for defaults. The items serializer comes from NewsDto.serializers at
 * index 1, and title uses the built-in String serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object NewsDtoSerializer : GeneratedSerializer<NewsDto> {
    /**
     * Both elements are marked optional, so input that lacks either key still decodes and leaves
     * that property null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDetailsResponse.NewsDto", this, 2).apply {
        addElement("title", true)
        addElement("items", true)
    }

    /**
     * The array order must match the descriptor: index 0 is title and index 1 is items.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = NewsDto.serializers
        return arrayOf(
            String.serializer().nullable,
            (serializers[1] as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): NewsDto {
        val input = decoder.beginStructure(descriptor)
        val serializers = NewsDto.serializers
        input.decodeSequentially()
        // Bit 1 marks title and bit 2 marks items, so input with only items ends with mask 2, and
        // input with both ends with 3.
        var mask = 0
        var title: String? = null
        var items: List<ContentResponse?>? = null
        var reading = true
        while (reading) {
            // An index of -1 signals the end of the structure, and any other index outside 0..1
            // throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    title = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                    mask = mask or 1
                }
                1 -> {
                    // The serializer is cast to KSerializer<Any> so the nullable call type-checks,
                    // and the result is cast back to the list type.
                    items = input.decodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<Any>, items) as List<ContentResponse?>?
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return NewsDto(mask, title, items)
    }

    override fun serialize(encoder: Encoder, value: NewsDto) {
        val output = encoder.beginStructure(descriptor)
        val serializers = NewsDto.serializers
        // Under default settings a null title is left out of the output rather than written as
        // null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.items != null) {
            output.encodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<Any>, value.items)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

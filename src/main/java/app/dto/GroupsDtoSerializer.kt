/*
 * Converts GroupsDto to and from a structured format, such as a JSON object, with two optional
 * keys: "title" and "stats". The descriptor fixes the index of each key, and both deserialize and
 * serialize address elements by that index. While reading, deserialize records each key it meets
 * in a bit mask and passes the mask to GroupsDto's mask-taking constructor. serialize leaves out
 * null values unless the format asks for defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

public object GroupsDtoSerializer : GeneratedSerializer<GroupsDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.pl.nrl.nrl_data.response.MatchDto.MatchStatsDto.GroupsDto", GroupsDtoSerializer, 2
        ).apply {
            // Passing true marks each element optional, so input that lacks either key still
            // decodes, with that value left null.
            addElement("title", true)
            addElement("stats", true)
        }

    /**
     * Both entries are wrapped with nullable, so an explicit null for either key is accepted, as
     * well as a missing key.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = arrayOf<KSerializer<*>>(String.serializer(), serializer<List<StatDto?>>())
        // Entries follow descriptor order. The title uses the built-in String serializer, so only
        // index 1 comes from the serializers array.
        return arrayOf(
            String.serializer().nullable,
            (serializers[1] as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): GroupsDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Index 1 holds the List<StatDto?> serializer used for the "stats" element; it is looked
        // up once per call, before the loop.
        val typeParametersSerializers: Array<KSerializer<*>> =
            arrayOf(String.serializer(), serializer<List<StatDto?>>())
        // The result is not used: elements are always read by index.
        composite.decodeSequentially()
        var bits = 0
        var title: String? = null
        var stats: List<StatDto?>? = null
        var index = 0
        // Keys arrive in whatever order the input has them, so the loop keeps asking the decoder
        // for the next element index until it returns DECODE_DONE.
        loop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    title = composite.decodeNullableSerializableElement(descriptor, 0,
                        String.serializer(), title)
                    // Bit n is set once element n has been read, even when its value is null. For
                    // input {"stats":[]} the mask ends as 2, and with both keys present it is 3.
                    bits = bits or (1 shl 0)
                }
                1 -> {
                    stats = composite.decodeNullableSerializableElement(descriptor, 1,
                        typeParametersSerializers[1] as KSerializer<List<StatDto?>>, stats)
                    bits = bits or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return GroupsDto(
            bits, title, stats,
        )
    }

    override fun serialize(encoder: Encoder, value: GroupsDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
        }
        // The property read here is items, but it is written under the "stats" key at index 1, the
        // same slot that deserialize fills.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.items != null) {
            composite.encodeNullableSerializableElement(descriptor, 1,
                serializer<List<StatDto?>>(), value.items)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}

/*
 * Reads and writes NavigationGroupDto as a structure of two optional elements: a nullable title
 * string and a nullable list of nullable NavigationItemDto. The list's serializer is not built
 * here; it is taken from position 1 of NavigationGroupDto.serializers, so that companion array and
 * the element indexes in this object must agree. deserialize collects fields in any order until
 * the decoder reports the end, then builds the DTO with a mask of the keys seen. serialize writes
 * each field back under the same index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable

// Mirrors the plugin-generated serializer, so it uses the library's internal descriptor and primitive serializers.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object NavigationGroupDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<NavigationGroupDto> {
    /**
     * Both elements are optional, so input that lacks either key decodes without error, and the
     * matching local stays null when the constructor is called.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ConfigResponse.NavigationGroupDto", this, 2).apply {
        addElement("title", true)
        addElement("items", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val serializers = NavigationGroupDto.serializers
        // The order must match the addElement calls, because the descriptor reports the descriptor
        // of element i from entry i.
        return arrayOf(kotlinx.serialization.internal.StringSerializer.nullable, (serializers[1] as KSerializer<List<NavigationItemDto?>>).nullable)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): NavigationGroupDto {
        val input = decoder.beginStructure(descriptor)
        val serializers = NavigationGroupDto.serializers
        // Its result is not acted on, so fields are always read one at a time through
        // decodeElementIndex.
        input.decodeSequentially()
        var title: String? = null
        var items: List<NavigationItemDto?>? = null
        var reading = true
        var presentFields = 0
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            // -1 is the decoder's end-of-structure marker. Any other index outside 0 and 1 raises
            // UnknownFieldException.
            when(index) {
                -1 -> {
                    reading = false
                    continue
                }
                0 -> {
                    title = input.decodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, title) as String?
                    presentFields = presentFields or 1
                    continue
                }
                1 -> {
                    items = input.decodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<NavigationItemDto?>>), items) as List<NavigationItemDto?>?
                    presentFields = presentFields or 2
                    continue
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return NavigationGroupDto(presentFields, title, items)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: NavigationGroupDto) {
        val output = encoder.beginStructure(descriptor)
        if ((output.shouldEncodeElementDefault(descriptor, 0) || value.title != null)) output.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, value.title)
        if ((output.shouldEncodeElementDefault(descriptor, 1) || value.items != null)) output.encodeNullableSerializableElement(descriptor, 1, (NavigationGroupDto.serializers[1] as KSerializer<List<NavigationItemDto?>>), value.items)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = (kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY)
}

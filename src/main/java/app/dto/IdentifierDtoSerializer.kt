/*
 * Converts IdentifierDto<T0> to and from any kotlinx.serialization format as a two-element
 * structure: id goes through the serializer passed in for T0, and name is a string. The
 * descriptor, childSerializers, deserialize and serialize all use indexes 0 and 1 for the same two
 * fields, so those indexes must stay aligned across all four. The file-level suppression lets this
 * code reach library declarations that are marked internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable

// Mirrors the plugin-generated serializer, so it uses the library's internal descriptor and primitive serializers.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal class IdentifierDtoSerializer<T0>(private val typeSerial0: kotlinx.serialization.KSerializer<T0>) : kotlinx.serialization.internal.GeneratedSerializer<IdentifierDto<T0>> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TvMatchesResponse.IdentifierDto", this, 2).apply {
        addElement("id", true)
        addElement("name", true)
    }

    /**
     * T0 has no upper bound, but nullable needs a non-null type, so the serializer is first cast
     * to KSerializer<Any>; the cast is unchecked and erased at run time.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = (arrayOf((typeSerial0 as kotlinx.serialization.KSerializer<Any>).nullable, kotlinx.serialization.internal.StringSerializer.nullable))

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): IdentifierDto<T0> {
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        var id: T0? = null
        var name: String? = null
        var reading = true
        // Bit mask of the elements met: 1 for id and 2 for name. Input holding only name ends with
        // 2, and the mask is passed to IdentifierDto as the first constructor argument.
        var presentFields = 0
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when(index) {
                -1 -> {
                    reading = false
                    continue
                }
                0 -> {
                    id = input.decodeNullableSerializableElement(descriptor, 0, typeSerial0, id)
                    presentFields = presentFields or 1
                    continue
                }
                1 -> {
                    name = input.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, name) as String?
                    presentFields = presentFields or 2
                    continue
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return IdentifierDto(presentFields, id, name)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: IdentifierDto<T0>) {
        val output = encoder.beginStructure(descriptor)
        // An element is written when the format asks for defaults or the value is non-null. With
        // Json's default settings, id = null and name = "a" writes only name.
        if ((output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)) output.encodeNullableSerializableElement(descriptor, 0, typeSerial0, value.id)
        if ((output.shouldEncodeElementDefault(descriptor, 1) || value.name != null)) output.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, value.name)
        output.endStructure(descriptor)
    }

    /**
     * Gives the descriptor the T0 serializer, so IdentifierDto descriptors built for different T0
     * can be told apart.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = (arrayOf(typeSerial0))
}

/*
 * Encodes and decodes ThemeDto as three optional elements. key is a string, logos goes through
 * ThemeUrlsSerializer into a UrlsDto, and logoVariants is a list of nullable strings whose
 * serializer sits at ThemeDto.serializers[2]. Unlike the list, logos uses a serializer object
 * named directly here, so changing how logos are handled means editing childSerializers as well as
 * the deserialize and serialize branches. Each element keeps one index across the descriptor,
 * childSerializers, the decode loop and the encode calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable

// Mirrors the plugin-generated serializer, so it uses the library's internal descriptor and primitive serializers.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ThemeDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<ThemeDto> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ThemeDto", this, 3).apply {
        addElement("key", true)
        addElement("logos", true)
        addElement("logoVariants", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val serializers = ThemeDto.serializers
        // Entries follow descriptor order, and each is wrapped in nullable because every element
        // may be null.
        return arrayOf(kotlinx.serialization.internal.StringSerializer.nullable, ThemeUrlsSerializer.nullable, (serializers[2] as KSerializer<List<String?>>).nullable)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ThemeDto {
        val input = decoder.beginStructure(descriptor)
        val serializers = ThemeDto.serializers
        input.decodeSequentially()
        var key: String? = null
        var logos: UrlsDto? = null
        var logoVariants: List<String?>? = null
        var reading = true
        // The bits are 1 for key, 2 for logos and 4 for logoVariants, so input with only key and
        // logoVariants yields 5.
        var presentFields = 0
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when(index) {
                -1 -> {
                    reading = false
                    continue
                }
                0 -> {
                    key = input.decodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, key) as String?
                    presentFields = presentFields or 1
                    continue
                }
                1 -> {
                    logos = input.decodeNullableSerializableElement(descriptor, 1, ThemeUrlsSerializer, logos) as UrlsDto?
                    presentFields = presentFields or 2
                    continue
                }
                2 -> {
                    // logoVariants is the third element and sets bit 4. Its list serializer comes
                    // from the array read once at the start of deserialize.
                    logoVariants = input.decodeNullableSerializableElement(descriptor, 2, (serializers[2] as KSerializer<List<String?>>), logoVariants) as List<String?>?
                    presentFields = presentFields or 4
                    continue
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask goes first, followed by the three fields in element order.
        return ThemeDto(presentFields, key, logos, logoVariants)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ThemeDto) {
        val output = encoder.beginStructure(descriptor)
        if ((output.shouldEncodeElementDefault(descriptor, 0) || value.key != null)) output.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, value.key)
        // logos is written with the same ThemeUrlsSerializer that reads it in deserialize.
        if ((output.shouldEncodeElementDefault(descriptor, 1) || value.logos != null)) output.encodeNullableSerializableElement(descriptor, 1, ThemeUrlsSerializer, value.logos)
        if ((output.shouldEncodeElementDefault(descriptor, 2) || value.logoVariants != null)) output.encodeNullableSerializableElement(descriptor, 2, (ThemeDto.serializers[2] as KSerializer<List<String?>>), value.logoVariants)
        output.endStructure(descriptor)
    }

    /**
     * Empty because ThemeDto has no type parameters.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = (kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY)
}

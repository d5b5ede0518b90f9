/*
 * Converts StatCategoryDto to and from a two-key object, with title at index 0 and a list of stats
 * at index 1, both optional and nullable. The list serializer is taken from
 * StatCategoryDto.childSerializers at index 1 in childSerializers, deserialize and serialize
 * alike, so all three stay in step. Decoding accepts the keys in any order, marks each one seen in
 * a bit mask, and passes the mask and values to the StatCategoryDto constructor. Encoding skips
 * null properties unless the format writes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object StatCategoryDtoSerializer : GeneratedSerializer<StatCategoryDto> {
    /**
     * The count 2 must match the two addElement calls. The true flags let either key be missing
     * from the input.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.ProfileDto.StatListingDto.StatCategoryDto",
        StatCategoryDtoSerializer,
        2
    ).apply {
        addElement("title", true)
        addElement("stats", true)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 0 of this companion array is not read here, because the title uses the built-in
        // String serializer.
        val childSerializers = StatCategoryDto.childSerializers
        return arrayOf(
            String.serializer().nullable as KSerializer<*>,
            (childSerializers[1] as KSerializer<Any>).nullable as KSerializer<*>
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): StatCategoryDto {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = StatCategoryDto.childSerializers
        // The result is not used: elements are always read by index.
        compositeDecoder.decodeSequentially()

        var readMore = true
        var title: Any? = null
        var stats: List<StatDto?>? = null
        // Bit 0 marks title and bit 1 marks stats. Input with both keys gives 3, and input with
        // only stats gives 2.
        var seen = 0

        while (readMore) {
            // -1 ends the loop. Any index the descriptor does not define throws
            // UnknownFieldException.
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)

            when (index) {
                -1 -> {
                    readMore = false
                }

                0 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 0,
                        String.serializer(), title
                    )

                    seen = seen or 1
                }

                1 -> {
                    // The earlier stats value is handed in as the previous value, and the variable
                    // then holds whatever this call returns.
                    stats = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 1,
                        childSerializers[1] as KSerializer<List<StatDto?>>, stats
                    )

                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // Must follow the loop so that the decoder finishes the object before the result is built.
        compositeDecoder.endStructure(descriptor)

        return StatCategoryDto(
            seen,
            title as String?,
            stats as List<StatDto?>?
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: StatCategoryDto) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        // When the format does not encode defaults, a null title is left out, and reading that
        // output back yields null, the same value.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0,
                String.serializer(), value.title
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.stats != null) {
            // Writes through the same companion serializer that deserialize reads with.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1,
                StatCategoryDto.childSerializers[1] as SerializationStrategy<Any>, value.stats
            )
        }

        compositeEncoder.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

/*
 * Converts StatValueDto to and from an object with the keys value and isLeader, both optional and
 * nullable, whose indices 0 and 1 are fixed by the descriptor. Both elements use built-in
 * serializers, so no companion array is consulted. Decoding gathers the two values along with a
 * bit mask of the keys seen and passes them to the StatValueDto constructor. Encoding leaves out
 * nulls unless the format writes defaults.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes StatValueDto with two optional elements: a Float at index 0 and a Boolean at index
 * 1.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object StatDtoSerializer2 : GeneratedSerializer<StatValueDto> {
    /**
     * The serial name differs from the Kotlin class name. The count 2 must equal the number of
     * addElement calls that follow.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.StatDto.StatDto",
        StatDtoSerializer2,
        2
    ).apply {
        addElement("value", true)
        addElement("isLeader", true)
    }


    /**
     * Both serializers are made nullable so that an explicit null in the input is accepted for
     * either key.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Float.serializer().nullable as KSerializer<*>,
            Boolean.serializer().nullable as KSerializer<*>
        )
    }


    public override fun deserialize(decoder: Decoder): StatValueDto {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // The result is not used: elements are always read by index.
        compositeDecoder.decodeSequentially()

        var readMore = true

        // Holds the element named value, which is StatValueDto's value property in serialize.
        var statValue: Any? = null

        var isLeader: Any? = null

        // Bit 0 is for value and bit 1 for isLeader. For example, input {"isLeader": true} gives
        // seen 2 and a null value.
        var seen = 0

        while (readMore) {
            // -1 ends reading. Any index other than 0 or 1 throws UnknownFieldException.
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)

            when (index) {
                -1 -> {
                    readMore = false
                }

                0 -> {
                    // The earlier result is passed as the previous value, and the variable keeps
                    // whatever the latest call returns.
                    statValue = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 0,
                        Float.serializer(), statValue
                    )

                    seen = seen or 1
                }

                1 -> {
                    isLeader = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 1,
                        Boolean.serializer(), isLeader
                    )

                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // Finishes the object so that the decoder is past it before the result is built.
        compositeDecoder.endStructure(descriptor)


        // The mask comes first, then the values in element order.
        return StatValueDto(
            seen,
            statValue as Float?,
            isLeader as Boolean?
        )
    }


    public override fun serialize(encoder: Encoder, value: StatValueDto) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        // A null value is skipped unless the format encodes defaults. Reading the output back
        // gives null either way.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.value != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0,
                Float.serializer(), value.value
            )
        }

        // Follows the same rule for isLeader: it is written if it is non-null or if defaults are
        // encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.isLeader != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1,
                Boolean.serializer(), value.isLeader
            )
        }

        compositeEncoder.endStructure(descriptor)
    }


    /**
     * StatValueDto is not generic, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

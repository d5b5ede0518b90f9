/*
 * Converts StatDto to and from a structured form with seven keys: home and away values through
 * StatDtoSerializer2, a nullable float maximum, three nullable strings and a nullable integer
 * order. The descriptor's element order gives each key its index. childSerializers, serialize and
 * deserialize must all use the same pairing of index to type. Every key is optional. Encoding
 * skips null properties unless the format asks for defaults, and decoding leaves absent keys null
 * before calling the constructor.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object StatDtoSerializer : GeneratedSerializer<StatDto> {

    override val descriptor: SerialDescriptor

    init {
        // The final argument, 7, is the element count and must match the addElement calls below.
        val generatedDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.StatDto", this, 7)

        generatedDescriptor.addElement("homeValue", isOptional = true)
        generatedDescriptor.addElement("awayValue", isOptional = true)
        generatedDescriptor.addElement("maxValue", isOptional = true)
        generatedDescriptor.addElement("title", isOptional = true)
        generatedDescriptor.addElement("type", isOptional = true)
        generatedDescriptor.addElement("units", isOptional = true)
        // This is index 6. Adding a key means appending it here and extending every indexed branch
        // below.
        generatedDescriptor.addElement("keyStatOrder", isOptional = true)

        descriptor = generatedDescriptor
    }

    /**
     * Array position equals element index: 0 and 1 share one nullable StatDtoSerializer2, 2 is
     * Float, 3 to 5 are String, and 6 is Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nStatValue = StatDtoSerializer2.nullable
        val nStr = String.serializer().nullable
        return arrayOf(
            nStatValue, nStatValue, Float.serializer().nullable,
            nStr, nStr, nStr,
            Int.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: StatDto) {
        val desc = descriptor
        val out = encoder.beginStructure(desc)
        // Each block writes its element only when it is non-null or when the format encodes
        // defaults. For example, a StatDto with only title set writes just index 3.
        if (out.shouldEncodeElementDefault(desc, 0) || value.homeValue != null)
            out.encodeNullableSerializableElement(desc, 0, StatDtoSerializer2, value.homeValue)
        if (out.shouldEncodeElementDefault(desc, 1) || value.awayValue != null)
            out.encodeNullableSerializableElement(desc, 1, StatDtoSerializer2, value.awayValue)
        if (out.shouldEncodeElementDefault(desc, 2) || value.maxValue != null)
            out.encodeNullableSerializableElement(desc, 2, Float.serializer(), value.maxValue)
        if (out.shouldEncodeElementDefault(desc, 3) || value.title != null)
            out.encodeNullableSerializableElement(desc, 3, String.serializer(), value.title)
        if (out.shouldEncodeElementDefault(desc, 4) || value.type != null)
            out.encodeNullableSerializableElement(desc, 4, String.serializer(), value.type)
        if (out.shouldEncodeElementDefault(desc, 5) || value.units != null)
            out.encodeNullableSerializableElement(desc, 5, String.serializer(), value.units)
        if (out.shouldEncodeElementDefault(desc, 6) || value.keyStatOrder != null)
            out.encodeNullableSerializableElement(desc, 6, Int.serializer(), value.keyStatOrder)
        // endStructure closes the object after all elements have been written, so it must come
        // last.
        out.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): StatDto {
        val desc = descriptor
        val inp = decoder.beginStructure(desc)
        inp.decodeSequentially()
        var h: StatValueDto? = null
        var a: StatValueDto? = null
        var max: Float? = null
        var t: String? = null
        var tp: String? = null
        var u: String? = null
        var ko: Int? = null
        var fields = 0
        var more = true
        while (more) {
            // For input holding only title and homeValue, in that order, this returns 3, then 0,
            // then DECODE_DONE. The other five locals stay null.
            val idx = inp.decodeElementIndex(desc)
            when (idx) {
                CompositeDecoder.DECODE_DONE -> { more = false }
                // The current local is passed as the previous value and the result replaces it, so
                // a key seen twice ends with the value decoded last.
                0 -> { h = inp.decodeNullableSerializableElement(desc, 0, StatDtoSerializer2, h); fields = fields or 1 }
                1 -> { a = inp.decodeNullableSerializableElement(desc, 1, StatDtoSerializer2, a); fields = fields or 2 }
                2 -> { max = inp.decodeNullableSerializableElement(desc, 2, Float.serializer(), max); fields = fields or 4 }
                3 -> { t = inp.decodeNullableSerializableElement(desc, 3, String.serializer(), t); fields = fields or 8 }
                4 -> { tp = inp.decodeNullableSerializableElement(desc, 4, String.serializer(), tp); fields = fields or 16 }
                5 -> { u = inp.decodeNullableSerializableElement(desc, 5, String.serializer(), u); fields = fields or 32 }
                6 -> { ko = inp.decodeNullableSerializableElement(desc, 6, Int.serializer(), ko); fields = fields or 64 }
                else -> throw UnknownFieldException(idx)
            }
        }
        inp.endStructure(desc)
        // The arguments follow constructor order, which here matches index order.
        return StatDto(h, a, max, t, tp, u, ko)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

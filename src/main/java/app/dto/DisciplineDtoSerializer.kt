/*
 * Converts DisciplineDto to and from kotlinx.serialization formats as two optional, nullable
 * elements, sendOff and sinBin, both handled by SummaryGroupDtoSerializer. The descriptor fixes
 * their names and indexes. childSerializers, deserialize and serialize all assume index 0 is
 * sendOff and index 1 is sinBin, so they must change together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DisciplineDtoSerializer : GeneratedSerializer<DisciplineDto> {
    /**
     * Both elements are registered as optional, so a decoder accepts input in which either key is
     * missing.
     */
    override val descriptor: SerialDescriptor = run {
        val pluginDescriptor = PluginGeneratedSerialDescriptor(
            "com.pl.nrl.nrl_data.response.DisciplineDto",
            this,
            2
        )
        pluginDescriptor.addElement("sendOff", true)
        pluginDescriptor.addElement("sinBin", true)
        pluginDescriptor
    }

    /**
     * Serializers in descriptor index order; each wraps SummaryGroupDtoSerializer as nullable so
     * an explicit null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            SummaryGroupDtoSerializer.nullable, SummaryGroupDtoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): DisciplineDto {
        val beginStructure: CompositeDecoder = decoder.beginStructure(this.descriptor)
        // The result is not used; elements are always read by index.
        beginStructure.decodeSequentially()
        var reading = true
        var sendOff: SummaryGroupDto? = null
        // One bit per element that was present in the input.
        var i = 0
        var sinBin: SummaryGroupDto? = null
        // Reads keys in whatever order the decoder reports them until it returns -1. For input
        // holding only sinBin, the loop handles index 1 once and i ends as 2.
        while (reading) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(this.descriptor)
            if (decodeElementIndex == -1) {
                reading = false
            } else if (decodeElementIndex == 0) {
                // The current value is passed as the previous value, so a repeated key is decoded
                // again and that result is stored.
                sendOff = beginStructure.decodeNullableSerializableElement(
                    this.descriptor,
                    0,
                    SummaryGroupDtoSerializer,
                    sendOff
                )
                i = i or 1
            } else {
                // Any index other than 0 or 1 is rejected with UnknownFieldException.
                if (decodeElementIndex != 1) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                sinBin = beginStructure.decodeNullableSerializableElement(
                    this.descriptor,
                    1,
                    SummaryGroupDtoSerializer,
                    sinBin
                )
                i = i or 2
            }
        }
        beginStructure.endStructure(this.descriptor)
        // For input with both keys, i is 3; absent elements stay null.
        return DisciplineDto(i, sendOff, sinBin)
    }

    override fun serialize(encoder: Encoder, value: DisciplineDto) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(this.descriptor)
        // A null element is written only when the encoder is set to encode defaults; non-null
        // values are always written.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 0) || value.sendOff != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                0,
                SummaryGroupDtoSerializer,
                value.sendOff
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 1) || value.sinBin != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                1,
                SummaryGroupDtoSerializer,
                value.sinBin
            )
        }
        beginStructure.endStructure(this.descriptor)
    }

    /**
     * Empty, as DisciplineDto has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }
}

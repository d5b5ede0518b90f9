/*
 * Converts MatchesDto to and from kotlinx.serialization formats as two optional, nullable strings:
 * id at index 0 and name at index 1. The descriptor built in init fixes those indices, and the
 * serialize and deserialize branches refer to them by number. A null field is written only when
 * the format asks for defaults. Decoding fills whichever keys appear, marks each in a bit mask,
 * and passes that mask as seen0 with both values to the MatchesDto constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object CurrentCompetitionMatchesDtoSerializer : GeneratedSerializer<MatchesDto> {
    public override val descriptor: SerialDescriptor

    init {
        // The count 2 must match the two addElement calls that follow.
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.CurrentCompetitionDto.MatchesDto", this, 2)
        serialDesc.addElement("id", isOptional = true)
        serialDesc.addElement("name", isOptional = true)
        descriptor = serialDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Order matches the descriptor: index 0 is id, index 1 is name, and both accept null.
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable)
    }

    public override fun serialize(encoder: Encoder, value: MatchesDto) {
        val serialDesc = descriptor
        val dataOutput = encoder.beginStructure(serialDesc)
        // sd is the same descriptor under a shorter name; either may be used.
        val sd = serialDesc
        // Null fields are written only when defaults are to be encoded.
        if (dataOutput.shouldEncodeElementDefault(sd, 0) || value.id != null) {
            dataOutput.encodeNullableSerializableElement(sd, 0, StringSerializer, value.id)
        }
        if (dataOutput.shouldEncodeElementDefault(sd, 1) || value.name != null) {
            dataOutput.encodeNullableSerializableElement(sd, 1, StringSerializer, value.name)
        }
        dataOutput.endStructure(serialDesc)
    }

    public override fun deserialize(decoder: Decoder): MatchesDto {
        val serialDesc = descriptor
        val dataInput = decoder.beginStructure(serialDesc)
        var dev = 0
        var count = 0
        // The result is ignored, so every decode uses the index loop.
        dataInput.decodeSequentially()
        var input0: String? = null
        var input1: String? = null
        // Loops until -1; an index outside 0 and 1 throws UnknownFieldException, so an unexpected
        // element aborts the decode.
        while (dev != -1) {
            dev = dataInput.decodeElementIndex(serialDesc)
            when (dev) {
                -1 -> {
                }
                0 -> {
                    input0 =
                        dataInput.decodeNullableSerializableElement(serialDesc, 0, StringSerializer,
                                input0)
                    // For example, input with only name leaves count at 0x2, and input with both
                    // keys gives 0x3.
                    count = count or 0x00000001
                }
                1 -> {
                    input1 =
                        dataInput.decodeNullableSerializableElement(serialDesc, 1, StringSerializer,
                                input1)
                    count = count or 0x00000002
                }
                else -> throw UnknownFieldException(dev)
            }
        }
        dataInput.endStructure(serialDesc)
        // A key absent from the input reaches the constructor as null, with its bit clear in
        // count.
        return MatchesDto(seen0 = count, id = input0, name = input1)
    }

    /**
     * MatchesDto is not generic, so the list is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

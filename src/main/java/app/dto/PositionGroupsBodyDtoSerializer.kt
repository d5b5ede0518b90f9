/*
 * Converts PositionGroupsBodyDto to and from kotlinx.serialization formats as a nullable title
 * string and a nullable positions list. The element serializer for positions is not built here.
 * Each method reads it from slot 1 of PositionGroupsBodyDto.childSerializers and casts it to the
 * needed list type. For that reason, the ordering of that array and of this descriptor must stay
 * aligned. Null fields are skipped on encode unless defaults are requested. Decoding collects the
 * keys present into a bit mask, which is passed as seen0 to the PositionGroupsBodyDto constructor.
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

internal object PositionGroupsBodyDtoSerializer : GeneratedSerializer<PositionGroupsBodyDto> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ContentResponse.ArticleBodyDto.PositionGroupsBodyDto", this, 2)
        serialDesc.addElement("title", isOptional = true)
        serialDesc.addElement("positions", isOptional = true)
        descriptor = serialDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 0 of the shared array is not read; title always uses StringSerializer directly.
        val slotSerializer = PositionGroupsBodyDto.childSerializers
        return arrayOf(
                StringSerializer.nullable,
                (slotSerializer[1] as KSerializer<Any>).nullable
        )
    }

    public override fun serialize(encoder: Encoder, value: PositionGroupsBodyDto) {
        val serialDesc = descriptor
        val dataOutput = encoder.beginStructure(serialDesc)
        val sd = serialDesc
        // Fetched before writing so both elements use the same array.
        val slotSerializer = PositionGroupsBodyDto.childSerializers
        // Null fields are written only when defaults are to be encoded.
        if (dataOutput.shouldEncodeElementDefault(sd, 0) || value.title != null) {
            dataOutput.encodeNullableSerializableElement(sd, 0, StringSerializer, value.title)
        }
        if (dataOutput.shouldEncodeElementDefault(sd, 1) || value.positions != null) {
            // Writes the list through slot 1 cast to a list of nullable PositionBodyDto, matching
            // the type of value.positions.
            dataOutput.encodeNullableSerializableElement(sd, 1,
                    slotSerializer[1] as KSerializer<List<PositionBodyDto?>>, value.positions)
        }
        dataOutput.endStructure(serialDesc)
    }

    public override fun deserialize(decoder: Decoder): PositionGroupsBodyDto {
        val serialDesc = descriptor
        // Read once per call and reused inside the loop for the positions element.
        val slotSerializer = PositionGroupsBodyDto.childSerializers
        val dataInput = decoder.beginStructure(serialDesc)
        var dev = 0
        var count = 0
        dataInput.decodeSequentially()
        var input0: String? = null
        var input1: List<PositionBodyDto?>? = null
        // Continues until -1; any index outside 0 and 1 throws UnknownFieldException.
        while (dev != -1) {
            dev = dataInput.decodeElementIndex(serialDesc)
            when (dev) {
                -1 -> {
                }
                0 -> {
                    input0 =
                        dataInput.decodeNullableSerializableElement(serialDesc, 0, StringSerializer,
                                input0)
                    count = count or 0x00000001
                }
                1 -> {
                    // The previous input1 is passed in, so a repeated positions key is decoded
                    // again with the earlier list available to the serializer.
                    input1 =
                        dataInput.decodeNullableSerializableElement(serialDesc, 1,
                                slotSerializer[1] as KSerializer<List<PositionBodyDto?>?>,
                                input1)
                    // For example, input with both keys sets count to 0x3, and input with
                    // positions alone sets it to 0x2.
                    count = count or 0x00000002
                }
                else -> throw UnknownFieldException(dev)
            }
        }
        dataInput.endStructure(serialDesc)
        // A key that never arrived reaches the constructor as null, with its bit clear in count.
        return PositionGroupsBodyDto(seen0 = count, title = input0, positions = input1)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/*
 * Encodes SeasonDto as a structure with three keys, rounds, id and name, each optional and
 * nullable, and rebuilds it from such a structure. deserialize collects values by the index the
 * decoder reports and ORs one bit per key into a mask. It then hands the mask and the values to
 * the DTO constructor. serialize writes each non-null value, and also null ones when the format
 * asks for defaults. Only rounds needs a composed serializer, which the array getter builds afresh
 * on every read.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SeasonDtoSerializer : GeneratedSerializer<SeasonDto> {
    // Element serializers by index; null where a primitive serializer is used directly.
    @Suppress("UNCHECKED_CAST")
    private val array: Array<KSerializer<Any>?>
        get() = arrayOf(ListSerializer(RoundDto.serializer().nullable) as KSerializer<Any>, null, null)

    /**
     * Index 0 is rounds, 1 is id and 2 is name. These positions index the array and set mask bits
     * 1, 2 and 4.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "com.pl.nrl.nrl_data.response.CurrentCompetitionDto.SeasonDto",
                this,
                3,
            )
            .apply {
                addElement("rounds", true)
                addElement("id", true)
                addElement("name", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // array[0] is the list of nullable RoundDto. It is made nullable again so the rounds list
        // itself may be null.
        return arrayOf(array[0]!!.nullable, LongSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): SeasonDto {
        val descriptor = descriptor
        // Read once, so the loop reuses one array instead of building a new one each time it meets
        // a rounds key.
        val array = array
        val beginStructure = decoder.beginStructure(descriptor)
        var obj: Any? = null
        var obj3: Any? = null
        var obj4: Any? = null
        var readAll = true
        var i = 0
        while (readAll) {
            // -1 ends the loop. Any index other than 0, 1 and 2 throws below.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex == 2) {
                            obj4 =
                                beginStructure.decodeNullableSerializableElement(
                                    descriptor,
                                    2,
                                    StringSerializer,
                                    obj4,
                                )
                            i = i or 4
                        } else {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                    } else {
                        obj3 =
                            beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                LongSerializer,
                                obj3,
                            )
                        // Bit 2 marks id. Input with id and name but no rounds gives 2 or 4 = 6.
                        i = i or 2
                    }
                } else {
                    obj = beginStructure.decodeNullableSerializableElement(descriptor, 0, array[0]!!, obj)
                    i = i or 1
                }
            } else {
                readAll = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Keys that were not seen keep their starting null, which matches the DTO defaults.
        return SeasonDto(i, obj as List<RoundDto?>?, obj3 as Long?, obj4 as String?)
    }

    override fun serialize(encoder: Encoder, value: SeasonDto) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.rounds != null) {
            // Reads the array getter directly, so the array is built again for this call.
            beginStructure.encodeNullableSerializableElement(descriptor, 0, array[0]!!, value.rounds)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.id != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                1,
                LongSerializer,
                value.id,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                value.name,
            )
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // SeasonDto declares no type parameters.
        return emptyArray()
    }
}

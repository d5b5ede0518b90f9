/*
 * Converts PositionGroupDto to and from a structure with two optional, nullable keys. deserialize
 * loops over the indices the decoder reports and keeps each decoded value. It sets one mask bit
 * per key seen, then passes the mask and the values to the DTO constructor. serialize writes a key
 * only when its value is non-null or when the format asks for defaults. Each read of the array
 * getter builds a new array, so deserialize reads it once into a local.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Index 0 is title and index 1 is positions. The list at index 1 wraps PositionDtoSerializer directly,
 * made nullable per item.
 */
object PositionGroupDtoSerializer : GeneratedSerializer<PositionGroupDto> {
    // Element serializers by index; null where a primitive serializer is used directly.
    @Suppress("UNCHECKED_CAST")
    private val array: Array<KSerializer<Any>?>
        get() = arrayOf(null, ListSerializer(PositionDtoSerializer.instance.nullable) as KSerializer<Any>)

    /**
     * The order in which keys are added below sets the indices that every other method here relies
     * on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "com.pl.nrl.nrl_data.response.PositionGroupDto",
                this,
                2,
            )
            .apply {
                addElement("title", true)
                // serialize fills this key from the DTO's items property.
                addElement("positions", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        val array = array
        // The outer nullable lets the whole positions list be null, as well as each entry in it.
        return arrayOf(StringSerializer.nullable, array[1]!!.nullable)
    }

    override fun deserialize(decoder: Decoder): PositionGroupDto {
        val descriptor = descriptor
        val array = array
        val beginStructure = decoder.beginStructure(descriptor)
        var obj2: Any? = null
        var obj3: Any? = null

        var readAll = true
        var i = 0
        while (readAll) {
            // -1 means no keys remain. Any other value is an index to decode.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        obj3 =
                            beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                array[1]!!,
                                obj3,
                            )
                        // Mask bits are 1 for title and 2 for positions. Input that holds only
                        // title yields 1.
                        i = i or 2
                    } else {
                        // Reached for any index outside the two the descriptor declares.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                } else {
                    obj2 = beginStructure.decodeNullableSerializableElement(descriptor, 0, StringSerializer, obj2)
                    i = i or 1
                }
            } else {
                readAll = false
            }
        }
        beginStructure.endStructure(descriptor)
        // The loop stores untyped values, so they are cast back here. Keys that were not seen
        // remain null.
        return PositionGroupDto(i, obj2 as String?, obj3 as List<PositionDto?>?)
    }

    override fun serialize(encoder: Encoder, value: PositionGroupDto) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.title)
        }
        // When the format does not ask for defaults, a null items list writes no positions key at
        // all.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.items != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, array[1]!!, value.items)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // No type parameters, so there are none to report.
        return emptyArray()
    }
}

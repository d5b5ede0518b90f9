/*
 * Reads and writes LeaderboardStatsCategoryDto as a structure with two keys, title and groups,
 * both optional and nullable. deserialize walks the keys the decoder reports and sets one bit per
 * key seen in a mask. It then passes the mask and the decoded values to the DTO constructor.
 * serialize writes a key only when its value is non-null or when the format asks for defaults. The
 * array getter builds a new array each time it is read.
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

object LeaderboardStatsCategoryDtoSerializer : GeneratedSerializer<LeaderboardStatsCategoryDto> {
    // Element serializers by index; null where a primitive serializer is used directly.
    @Suppress("UNCHECKED_CAST")
    private val array: Array<KSerializer<Any>?>
        get() = arrayOf(null, ListSerializer(StatLeaderGroupDto.serializer().nullable) as KSerializer<Any>)

    /**
     * These indices must match the literals used in deserialize, serialize and the array getter: 0
     * is title and 1 is groups.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "com.pl.nrl.nrl_data.response.LeaderboardStatsCategoryDto",
                this,
                2,
            )
            .apply {
                // The true flag makes the key optional, so input without it decodes to null
                // instead of failing.
                addElement("title", true)
                addElement("groups", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        val array = array
        // The outer nullable lets the groups list itself be null, not only its entries.
        return arrayOf(StringSerializer.nullable, array[1]!!.nullable)
    }

    override fun deserialize(decoder: Decoder): LeaderboardStatsCategoryDto {
        val descriptor = descriptor
        val array = array
        val beginStructure = decoder.beginStructure(descriptor)
        var obj: Any? = null
        var obj2: Any? = null

        var readAll = true
        var i = 0
        while (readAll) {
            // Gives the index of the next key, or -1 when no keys remain, which ends the loop.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        obj2 =
                            beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                array[1]!!,
                                obj2,
                            )
                        // Bit 2 marks groups and bit 1 marks title. A body with only groups gives
                        // a mask of 2, and a body with both gives 3.
                        i = i or 2
                    } else {
                        // Any index other than 0 or 1 is not declared by the descriptor.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                } else {
                    obj = beginStructure.decodeNullableSerializableElement(descriptor, 0, StringSerializer, obj)
                    i = i or 1
                }
            } else {
                readAll = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Keys that were never seen stay null, which matches the defaults.
        return LeaderboardStatsCategoryDto(i, obj as String?, obj2 as List<StatLeaderGroupDto?>?)
    }

    override fun serialize(encoder: Encoder, value: LeaderboardStatsCategoryDto) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // A null title is skipped unless the format asks for defaults. A non-null title is always
        // written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.title)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.groups != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, array[1]!!, value.groups)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // Empty because the DTO has no type parameters.
        return emptyArray()
    }
}

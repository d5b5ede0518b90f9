/*
 * Serializes StatsMetaDto as four optional, nullable string keys: name, title, type and units.
 * Every value is a String, so all four elements use StringSerializer directly and no element
 * serializer array is kept. deserialize loops until the decoder reports no more keys. It stores
 * each string in its slot and sets that key's mask bit, then passes the mask and the strings to
 * the DTO constructor in index order. serialize writes the keys in that same order and drops nulls
 * unless the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StatsMetaDtoSerializer : GeneratedSerializer<StatsMetaDto> {
    /**
     * Four elements, indexed 0 to 3 in the order they are added. deserialize and serialize
     * hard-code these indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "com.pl.nrl.nrl_data.response.StatsMetaDto",
                this,
                4,
            )
            .apply {
                addElement("name", true)
                addElement("title", true)
                addElement("type", true)
                // Optional like the others, so an object without units decodes with units set to
                // null.
                addElement("units", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One element type per index, and all of them are nullable strings.
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): StatsMetaDto {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var obj: Any? = null
        var obj2: Any? = null
        var obj3: Any? = null
        var obj4: Any? = null
        var readAll = true
        var i = 0
        while (readAll) {
            // Gives the next key's index, or -1 once the object has no more keys.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex == 3) {
                                obj4 =
                                    beginStructure.decodeNullableSerializableElement(
                                        descriptor,
                                        3,
                                        StringSerializer,
                                        obj4,
                                    )
                                // Bit 8 is units. Input holding all four keys gives 1 or 2 or 4 or
                                // 8 = 15, and an empty object gives 0.
                                i = i or 8
                            } else {
                                // Any index other than 0 to 3 is not in the descriptor.
                                throw UnknownFieldException(decodeElementIndex)
                            }
                        } else {
                            obj3 =
                                beginStructure.decodeNullableSerializableElement(
                                    descriptor,
                                    2,
                                    StringSerializer,
                                    obj3,
                                )
                            // The bit is set even when the decoded value is null, because it
                            // records that the key was present, not that it had a value.
                            i = i or 4
                        }
                    } else {
                        obj2 =
                            beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                StringSerializer,
                                obj2,
                            )
                        i = i or 2
                    }
                } else {
                    obj =
                        beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            StringSerializer,
                            obj,
                        )
                    // If name appears twice, the later string replaces the earlier one and the
                    // mask bit stays 1.
                    i = i or 1
                }
            } else {
                readAll = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Casts the untyped slots back to String? and passes the mask as the first argument.
        return StatsMetaDto(i, obj as String?, obj2 as String?, obj3 as String?, obj4 as String?)
    }

    override fun serialize(encoder: Encoder, value: StatsMetaDto) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // name is written when non-null, and also when null if the format asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.name != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                0,
                StringSerializer,
                value.name,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                1,
                StringSerializer,
                value.title,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.type != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                value.type,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.units != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                3,
                StringSerializer,
                value.units,
            )
        }
        // Closes the structure after the last key, units.
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // StatsMetaDto has no type parameters.
        return emptyArray()
    }
}

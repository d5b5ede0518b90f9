/*
 * Maps ScoringDto to a six-key structure. Five keys hold a ScoringDataDto, halfTimeScore holds an
 * Int, and every key is optional and nullable. deserialize decodes whichever keys appear into
 * untyped slots and ORs one bit per key into a mask. It then casts the slots into the DTO
 * constructor in descriptor order. serialize writes the keys in that same order and skips nulls
 * unless the format asks for defaults. The descriptor's indices tie all three methods together, so
 * adding or moving a key means changing each of them.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ScoringDtoSerializer : GeneratedSerializer<ScoringDto> {
    /**
     * Index order is conversions 0, fieldGoals 1, halfTimeScore 2, penaltyGoals 3, tries 4 and
     * twoPointFieldGoals 5. The mask bit for index n is 1 shl n.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "com.pl.nrl.nrl_data.response.ScoringDto",
                this,
                6,
            )
            .apply {
                addElement("conversions", true)
                addElement("fieldGoals", true)
                addElement("halfTimeScore", true)
                addElement("penaltyGoals", true)
                addElement("tries", true)
                addElement("twoPointFieldGoals", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One ScoringDataDto serializer is shared by the five object-valued keys. Only index 2
        // uses IntSerializer.
        val it = ScoringDataDto.serializer()
        return arrayOf(
            it.nullable,
            it.nullable,
            IntSerializer.nullable,
            it.nullable,
            it.nullable,
            it.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ScoringDto {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // Fetched once so that every branch of the loop reuses the same serializer.
        val it = ScoringDataDto.serializer()
        var obj: Any? = null
        var obj2: Any? = null
        var obj3: Any? = null
        var obj4: Any? = null
        var obj5: Any? = null
        // The slots are named by declaration, not by index. obj6 receives index 4 (tries) and obj5
        // receives index 5 (twoPointFieldGoals).
        var obj6: Any? = null
        var readAll = true
        var i = 0
        while (readAll) {
            // Gives the next key's index, or -1 when none remain.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                if (decodeElementIndex == 4) {
                                    obj6 =
                                        beginStructure.decodeNullableSerializableElement(
                                            descriptor,
                                            4,
                                            it,
                                            obj6,
                                        )
                                    // Bit 16 is index 4. Input with only conversions and tries
                                    // gives 1 or 16 = 17.
                                    i = i or 16
                                } else {
                                    if (decodeElementIndex != 5) {
                                        // Index 5 is the last one declared, so any other value
                                        // here is unknown to the descriptor.
                                        throw UnknownFieldException(decodeElementIndex)
                                    }
                                    obj5 =
                                        beginStructure.decodeNullableSerializableElement(
                                            descriptor,
                                            5,
                                            it,
                                            obj5,
                                        )
                                    i = i or 32
                                }
                            } else {
                                obj4 =
                                    beginStructure.decodeNullableSerializableElement(
                                        descriptor,
                                        3,
                                        it,
                                        obj4,
                                    )
                                i = i or 8
                            }
                        } else {
                            obj3 =
                                beginStructure.decodeNullableSerializableElement(
                                    descriptor,
                                    2,
                                    IntSerializer,
                                    obj3,
                                )
                            // The bit is set even when the decoded value is null, because it
                            // records that the key was present, not that it had a value.
                            i = i or 4
                        }
                    } else {
                        obj2 = beginStructure.decodeNullableSerializableElement(descriptor, 1, it, obj2)
                        i = i or 2
                    }
                } else {
                    obj = beginStructure.decodeNullableSerializableElement(descriptor, 0, it, obj)
                    i = i or 1
                }
            } else {
                readAll = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Arguments follow descriptor order, which is why obj6 (tries) comes before obj5
        // (twoPointFieldGoals).
        return ScoringDto(
            i,
            obj as ScoringDataDto?,
            obj2 as ScoringDataDto?,
            obj3 as Int?,
            obj4 as ScoringDataDto?,
            obj6 as ScoringDataDto?,
            obj5 as ScoringDataDto?,
        )
    }

    override fun serialize(encoder: Encoder, value: ScoringDto) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val it = ScoringDataDto.serializer()
        // Each key is written when its value is non-null, and also when it is null if the format
        // asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.conversions != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, it, value.conversions)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.fieldGoals != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, it, value.fieldGoals)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.halfTimeScore != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.halfTimeScore)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.penaltyGoals != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, it, value.penaltyGoals)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.tries != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, it, value.tries)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.twoPointFieldGoals != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 5, it, value.twoPointFieldGoals)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // ScoringDto is not generic, so the list is empty.
        return emptyArray()
    }
}

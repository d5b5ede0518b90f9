/*
 * Reads and writes PlayerStatDto as a structure of twelve optional keys, from "total" at index 0
 * to "lastName" at index 11, through the serialization plugin's internal serializer API. All
 * twelve elements are Int or String, so their serializers are referenced directly and no companion
 * array is read. Decoding loops over the keys the format reports and stores each in its own local.
 * It records each key in a twelve-bit mask, then passes the mask and values to PlayerStatDto's
 * mask-taking constructor. Encoding walks the indices in order and skips null values unless the
 * format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's internal serializers and descriptor are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object PlayerStatDtoSerializer : GeneratedSerializer<PlayerStatDto> {
    /**
     * The value 12 is the element count and must match the addElement calls; each key's index is
     * its position in that list.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.TeamsLeaderboardDto.PlayerStatDto",
        this,
        12
    ).apply {
        // Indices 0, 1 and 5 ("total", "overallRank" and "number") are Int, and the other nine are
        // String. Every serializer table below follows that split.
        addElement("total", true)
        addElement("overallRank", true)
        addElement("teamNickName", true)
        addElement("type", true)
        addElement("playerId", true)
        addElement("number", true)
        addElement("profileId", true)
        addElement("position", true)
        addElement("imageUrl", true)
        addElement("url", true)
        addElement("firstName", true)
        addElement("lastName", true)
    }

    /**
     * Entry i must match element i, so the Int entries sit at positions 0, 1 and 5.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    /**
     * Builds a PlayerStatDto from one structure, whatever order the keys arrive in.
     */
    public override fun deserialize(decoder: Decoder): PlayerStatDto {
        val descriptor0 = descriptor
        // The composite decoder from beginStructure is used for every read and must be closed by
        // endStructure.
        val composite = decoder.beginStructure(descriptor0)
        composite.decodeSequentially()
        // The locals are declared out of index order, but branch i writes local i and the
        // constructor receives them from 0 through 11.
        var local0: Int? = null
        var local1: Int? = null
        var local10: String? = null
        var local11: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: Int? = null
        var local6: String? = null
        var local7: String? = null
        var local8: String? = null
        var local9: String? = null
        // Key i sets bit 1 shl i. Input with "total" and "firstName" ends at 0b10000000001, which
        // is 1025, and all twelve keys give 4095.
        var localMask = 0
        var index = 0
        // The loop stops when decodeElementIndex returns -1; indices beyond 11 reach the else
        // branch and throw UnknownFieldException.
        while (index != -1) {
            index = composite.decodeElementIndex(descriptor0)
            when (index) {
                0 -> {
                    // The earlier value is handed over only if the bit is already set, so a key's
                    // first occurrence starts from null.
                    local0 = composite.decodeNullableSerializableElement(descriptor0, index, IntSerializer, if ((localMask and 0b1) != 0) local0 else null)
                    localMask = localMask or 0b1
                }
                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor0, index, IntSerializer, if ((localMask and 0b10) != 0) local1 else null)
                    localMask = localMask or 0b10
                }
                2 -> {
                    local2 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b100) != 0) local2 else null)
                    localMask = localMask or 0b100
                }
                3 -> {
                    local3 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b1000) != 0) local3 else null)
                    localMask = localMask or 0b1000
                }
                4 -> {
                    local4 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b10000) != 0) local4 else null)
                    localMask = localMask or 0b10000
                }
                5 -> {
                    // "number" at index 5 is decoded as Int even though it sits among String keys.
                    local5 = composite.decodeNullableSerializableElement(descriptor0, index, IntSerializer, if ((localMask and 0b100000) != 0) local5 else null)
                    localMask = localMask or 0b100000
                }
                6 -> {
                    local6 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b1000000) != 0) local6 else null)
                    localMask = localMask or 0b1000000
                }
                7 -> {
                    local7 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b10000000) != 0) local7 else null)
                    localMask = localMask or 0b10000000
                }
                8 -> {
                    local8 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b100000000) != 0) local8 else null)
                    localMask = localMask or 0b100000000
                }
                9 -> {
                    local9 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b1000000000) != 0) local9 else null)
                    localMask = localMask or 0b1000000000
                }
                10 -> {
                    local10 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b10000000000) != 0) local10 else null)
                    localMask = localMask or 0b10000000000
                }
                11 -> {
                    // The highest bit, 0b100000000000 (2048), marks "lastName".
                    local11 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b100000000000) != 0) local11 else null)
                    localMask = localMask or 0b100000000000
                }
                -1 -> Unit
                else -> throw UnknownFieldException(index)
            }
        }
        // This must come after the loop, so the structure is closed only once every key has been
        // read.
        composite.endStructure(descriptor0)
        // Arguments follow index order with the mask first; a key missing from the input leaves
        // its local null.
        return PlayerStatDto(
            localMask,
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            local8,
            local9,
            local10,
            local11,
        )
    }

    /**
     * Each of the twelve checks below has the same form, and their order sets the output key
     * order.
     */
    public override fun serialize(encoder: Encoder, value: PlayerStatDto) {
        val descriptor0 = descriptor
        val composite = encoder.beginStructure(descriptor0)
        // With Json, shouldEncodeElementDefault reflects encodeDefaults; when it is off, a null
        // total is not written at all.
        if (composite.shouldEncodeElementDefault(descriptor0, 0) || value.total != null) {
            composite.encodeNullableSerializableElement(descriptor0, 0, IntSerializer, value.total)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 1) || value.overallRank != null) {
            composite.encodeNullableSerializableElement(descriptor0, 1, IntSerializer, value.overallRank)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 2) || value.teamNickName != null) {
            composite.encodeNullableSerializableElement(descriptor0, 2, StringSerializer, value.teamNickName)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 3) || value.type != null) {
            composite.encodeNullableSerializableElement(descriptor0, 3, StringSerializer, value.type)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 4) || value.playerId != null) {
            composite.encodeNullableSerializableElement(descriptor0, 4, StringSerializer, value.playerId)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 5) || value.number != null) {
            // Index 5 is written with IntSerializer, matching how it is decoded.
            composite.encodeNullableSerializableElement(descriptor0, 5, IntSerializer, value.number)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 6) || value.profileId != null) {
            composite.encodeNullableSerializableElement(descriptor0, 6, StringSerializer, value.profileId)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 7) || value.position != null) {
            composite.encodeNullableSerializableElement(descriptor0, 7, StringSerializer, value.position)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 8) || value.imageUrl != null) {
            composite.encodeNullableSerializableElement(descriptor0, 8, StringSerializer, value.imageUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 9) || value.url != null) {
            composite.encodeNullableSerializableElement(descriptor0, 9, StringSerializer, value.url)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 10) || value.firstName != null) {
            composite.encodeNullableSerializableElement(descriptor0, 10, StringSerializer, value.firstName)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 11) || value.lastName != null) {
            composite.encodeNullableSerializableElement(descriptor0, 11, StringSerializer, value.lastName)
        }
        // This closes the structure only after all twelve checks have run.
        composite.endStructure(descriptor0)
    }

    /**
     * PlayerStatDto has no type parameters.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

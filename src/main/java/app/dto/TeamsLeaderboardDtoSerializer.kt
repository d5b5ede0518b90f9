/*
 * Converts TeamsLeaderboardDto to and from a structure with three optional keys: a name string, a
 * nullable list of PlayerStatDto leaders and a single overallLeader PlayerStatDto. Decoding loops
 * over the keys the input supplies, records each in a local and a presence mask, and passes both
 * to the TeamsLeaderboardDto constructor. Encoding writes the three fields in the same order and
 * leaves out nulls unless the format encodes defaults. The leaders list uses the serializer at
 * index 1 of TeamsLeaderboardDto.serializers, while overallLeader uses PlayerStatDto.serializer()
 * directly.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

public object TeamsLeaderboardDtoSerializer : GeneratedSerializer<TeamsLeaderboardDto> {
    /**
     * Positions 0 to 2 here are the indices every method below relies on; each key is optional, so
     * an empty object decodes to all nulls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TeamsLeaderboardDto", this, 3)
            .apply {
                addElement("name", true)
                addElement("leaders", true)
                addElement("overallLeader", true)
            }

    /**
     * The entries line up with the addElement order, and the second wraps slot 1 of the companion
     * array as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        @Suppress("DEPRECATION")
        val serializers =
            TeamsLeaderboardDto.serializers
        @Suppress("DEPRECATION")
        return arrayOf(
            StringSerializer.nullable,
            (serializers[1] as KSerializer<List<PlayerStatDto?>>).nullable,
            PlayerStatDto.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TeamsLeaderboardDto {
        val dec = decoder.beginStructure(descriptor)
        @Suppress("DEPRECATION")
        val serializers =
            TeamsLeaderboardDto.serializers
        dec.decodeSequentially()
        // Name sets 1, leaders 2 and overallLeader 4, so a body with only leaders and
        // overallLeader gives 6.
        var seen0 = 0
        var local0: String? = null
        var local1: List<PlayerStatDto?>? = null
        var local2: PlayerStatDto? = null
        var done = true
        while (done) {
            // The loop ends when the index is -1, and any other index beyond 0 to 2 throws
            // UnknownFieldException.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                -1 -> done = false
                0 -> {
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    seen0 = seen0 or 1
                }
                1 -> {
                    // Slot 1 of TeamsLeaderboardDto.serializers is cast unchecked to a list
                    // serializer of PlayerStatDto?, so that slot must hold such a serializer.
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<PlayerStatDto?>>), local1)
                    seen0 = seen0 or 2
                }
                2 -> {
                    local2 = dec.decodeNullableSerializableElement(descriptor, 2, PlayerStatDto.serializer(), local2)
                    seen0 = seen0 or 4
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // The mask goes first, then name, leaders and overallLeader.
        return TeamsLeaderboardDto(
            seen0,
            local0,
            local1,
            local2,
        )
    }

    override fun serialize(encoder: Encoder, value: TeamsLeaderboardDto) {
        val enc = encoder.beginStructure(descriptor)
        @Suppress("DEPRECATION")
        val serializers =
            TeamsLeaderboardDto.serializers
        val local0 = value.name
        if (enc.shouldEncodeElementDefault(descriptor, 0) || local0 != null) {
            enc.encodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
        }
        val local1 = value.leaders
        // leaders is encoded with the same slot 1 serializer used in decoding, and a null list is
        // left out unless defaults are encoded.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || local1 != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<PlayerStatDto?>>), local1)
        }
        val local2 = value.overallLeader
        if (enc.shouldEncodeElementDefault(descriptor, 2) || local2 != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, PlayerStatDto.serializer(), local2)
        }
        enc.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/*
 * Converts PlayersCompareResponse to and from a kotlinx.serialization format as five optional
 * elements, each a nullable list. The list serializers are not built here: every path reads them
 * from PlayersCompareResponse.serializers by index and casts each one to the list type of its
 * element. The descriptor, childSerializers, deserialize and serialize therefore all depend on
 * that array keeping the same order as the addElement calls. Absent keys decode to null, and null
 * lists are skipped when encoding unless the encoder asks for defaults.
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

object PlayersCompareResponseSerializer : GeneratedSerializer<PlayersCompareResponse> {
    /**
     * The five keys get indices 0 to 4 in the order they are added, and each is marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.PlayersCompareResponse", this, 5).also {
            it.addElement("competitions", true)
            it.addElement("meta", true)
            it.addElement("positions", true)
            it.addElement("teams", true)
            it.addElement("trendingPlayers", true)
        }

    /**
     * The casts are unchecked. If PlayersCompareResponse.serializers held another element type at
     * some index, no error would appear here, only later when a list element is read or written.
     * Each serializer is wrapped with nullable so that the element accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val target = PlayersCompareResponse.serializers
        return arrayOf(
            (target[0] as KSerializer<List<CompetitionDto>>).nullable, (target[1] as KSerializer<List<StatsMetaGroupDto>>).nullable,
            (target[2] as KSerializer<List<PositionDto2>>).nullable, (target[3] as KSerializer<List<TeamDto>>).nullable,
            (target[4] as KSerializer<List<ProfileDto>>).nullable
        )
    }

    /**
     * Fetches the serializer array once and reuses it for every element in the loop.
     */
    override fun deserialize(decoder: Decoder): PlayersCompareResponse {
        val input = decoder.beginStructure(descriptor)
        val target = PlayersCompareResponse.serializers
        var bitMask0 = 0
        var local0: List<CompetitionDto>? = null
        var local1: List<StatsMetaGroupDto>? = (null)
        var local2: List<PositionDto2>? = (null)
        var local3: List<TeamDto>? = (null)
        var local4: List<ProfileDto>? = (null)
        var input0 = true

        while (input0) {
            // An index of -1 ends the loop. Any index other than 0 to 4 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> input0 = false
                0 -> {
                    // The decoded list replaces local0 whole. A null value for competitions leaves
                    // it null, the same result as a missing key. For input
                    // {"teams":[],"meta":null}, teams becomes an empty list and the other four
                    // stay null.
                    local0 = input.decodeNullableSerializableElement(descriptor, 0, (target[0] as KSerializer<List<CompetitionDto>>), local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, (target[1] as KSerializer<List<StatsMetaGroupDto>>), local1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(descriptor, 2, (target[2] as KSerializer<List<PositionDto2>>), local2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(descriptor, 3, (target[3] as KSerializer<List<TeamDto>>), local3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement(descriptor, 4, (target[4] as KSerializer<List<ProfileDto>>), local4)
                    bitMask0 = bitMask0 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // Keys that never appeared keep their initial null, so an empty object yields a response
        // with all five lists null.
        return PlayersCompareResponse(
            competitions = local0,
            meta = local1,
            positions = local2,
            teams = local3,
            trendingPlayers = local4,
        )
    }

    /**
     * Writes in index order, using the same array casts as decoding. Each list is written only
     * when it is non-null or when shouldEncodeElementDefault is true for its index. An empty list
     * is not null, so it is still written as an empty collection.
     */
    override fun serialize(encoder: Encoder, value: PlayersCompareResponse) {
        val output = encoder.beginStructure(descriptor)
        with(PlayersCompareResponse.Companion) {
            val target = PlayersCompareResponse.serializers
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.competitions != null) {
                output.encodeNullableSerializableElement(descriptor, 0, (target[0] as KSerializer<List<CompetitionDto>>), value.competitions)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.meta != null) {
                output.encodeNullableSerializableElement(descriptor, 1, (target[1] as KSerializer<List<StatsMetaGroupDto>>), value.meta)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.positions != null) {
                output.encodeNullableSerializableElement(descriptor, 2, (target[2] as KSerializer<List<PositionDto2>>), value.positions)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.teams != null) {
                output.encodeNullableSerializableElement(descriptor, 3, (target[3] as KSerializer<List<TeamDto>>), value.teams)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.trendingPlayers != null) {
                output.encodeNullableSerializableElement(descriptor, 4, (target[4] as KSerializer<List<ProfileDto>>), value.trendingPlayers)
            }
        }
        // Closes the structure after the five checks.
        output.endStructure(descriptor)
    }

}

/*
 * Converts PlayersDto, which holds two lists of PlayerStatDto2 and one list of StatsMetaGroupDto,
 * to and from a structured format by hand. The descriptor fixes the indices homeTeam 0, awayTeam 1
 * and meta 2. serialize and deserialize build list serializers from the same element serializers
 * under those indices, so the shape they describe and the shape they code stay identical.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** All fields are optional; a null field is written only when defaults are encoded. */
@Serializer(forClass = PlayersDto::class)
internal object PlayersDtoSerializer : KSerializer<PlayersDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDto.MatchStatsDto.PlayersDto") {
            // Both the list and each entry are nullable, so a key may be missing, null, or hold a
            // list that contains null entries.
            element("homeTeam", ListSerializer(PlayerStatDto2.serializer().nullable).nullable.descriptor, isOptional = true)
            element("awayTeam", ListSerializer(PlayerStatDto2.serializer().nullable).nullable.descriptor, isOptional = true)
            // meta uses StatsMetaGroupDtoSerializer, the same serializer that serialize and
            // deserialize pass at index 2.
            element("meta", ListSerializer(StatsMetaGroupDtoSerializer.nullable).nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: PlayersDto) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.homeTeam != null) {
                // A fresh ListSerializer is built on each call. It has to wrap the same nullable
                // element serializer as the descriptor, or the written shape would differ from the
                // declared one.
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ListSerializer(PlayerStatDto2.serializer().nullable),
                    value.homeTeam
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.awayTeam != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(PlayerStatDto2.serializer().nullable),
                    value.awayTeam
                )
            }
            // For example, an empty meta list is not null and is written as []. A null meta is
            // left out unless defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 2) || value.meta != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    2,
                    ListSerializer(StatsMetaGroupDtoSerializer.nullable),
                    value.meta
                )
            }
        }
    }

    /**
     * With nothing present, the result is PlayersDto(null, null, null). An empty list in the input
     * decodes to an empty list, not to null.
     */
    override fun deserialize(decoder: Decoder): PlayersDto {
        var homeTeam: List<PlayerStatDto2?>? = null
        var awayTeam: List<PlayerStatDto2?>? = null
        var meta: List<StatsMetaGroupDto?>? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // The current local is passed as the previous value, and the result of
                    // decoding replaces it.
                    0 -> homeTeam = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ListSerializer(PlayerStatDto2.serializer().nullable),
                        homeTeam
                    )
                    1 -> awayTeam = decodeNullableSerializableElement(
                        descriptor,
                        1,
                        ListSerializer(PlayerStatDto2.serializer().nullable),
                        awayTeam
                    )
                    2 -> meta = decodeNullableSerializableElement(
                        descriptor,
                        2,
                        ListSerializer(StatsMetaGroupDtoSerializer.nullable),
                        meta
                    )
                    // The loop ends only on DECODE_DONE. Indices other than 0, 1 and 2 fail with
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return PlayersDto(
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            meta = meta
        )
    }
}

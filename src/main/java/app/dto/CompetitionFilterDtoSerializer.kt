/*
 * Converts CompetitionFilterDto to and from a structured format by hand. One class descriptor
 * fixes the element indices id 0, name 1, seasons 2 and theme 3, and both directions use them.
 * serialize writes each property under its index. deserialize collects keys in whatever order the
 * decoder reports them and builds the DTO once the structure ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** All fields are optional; a null field is written only when defaults are encoded. */
@Serializer(forClass = CompetitionFilterDto::class)
internal object CompetitionFilterDtoSerializer : KSerializer<CompetitionFilterDto> {
    /**
     * Element order here defines the indices used in serialize and deserialize, so inserting or
     * reordering an element means renumbering both methods. Every element is nullable and marked
     * optional, so the key may be absent from the input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.TvMatchesResponse.CompetitionFilterDto") {
            element("id", Long.serializer().nullable.descriptor, isOptional = true)
            element("name", String.serializer().nullable.descriptor, isOptional = true)
            // The seasons serializer is taken from the DTO's companion array at constructor
            // position 2 and cast to a list serializer. serialize and deserialize repeat this same
            // lookup, so all three agree on the element type.
            element("seasons", (CompetitionFilterDto.serializers[2] as KSerializer<List<SeasonFilterDto?>>).nullable.descriptor, isOptional = true)
            element("theme", ThemeDtoSerializer.nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: CompetitionFilterDto) {
        encoder.encodeStructure(descriptor) {
            // For example, with a JSON format that does not encode defaults, id = 5 with the rest
            // null gives {"id":5}. With defaults encoded, all four keys are written and three of
            // them are null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.seasons != null) {
                encodeNullableSerializableElement(descriptor, 2, (CompetitionFilterDto.serializers[2] as KSerializer<List<SeasonFilterDto?>>), value.seasons)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.theme != null) {
                encodeNullableSerializableElement(descriptor, 3, ThemeDtoSerializer, value.theme)
            }
        }
    }

    override fun deserialize(decoder: Decoder): CompetitionFilterDto {
        var id: Long? = null
        var name: String? = null
        var seasons: List<SeasonFilterDto?>? = null
        var theme: ThemeDto? = null

        // Keys arrive in input order, not descriptor order, so each branch only stores into its
        // local. A key that never appears leaves its local null. For example, {"name":"A","id":7}
        // yields index 1, then 0, then DECODE_DONE, which gives id 7, name "A", and null seasons
        // and theme.
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> id = decodeNullableSerializableElement(descriptor, 0, Long.serializer(), id)
                    1 -> name = decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    2 -> seasons = decodeNullableSerializableElement(descriptor, 2, (CompetitionFilterDto.serializers[2] as KSerializer<List<SeasonFilterDto?>>), seasons)
                    3 -> theme = decodeNullableSerializableElement(descriptor, 3, ThemeDtoSerializer, theme)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return CompetitionFilterDto(
            id = id,
            name = name,
            seasons = seasons,
            theme = theme
        )
    }
}

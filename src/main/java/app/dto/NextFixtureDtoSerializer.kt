/*
 * Converts NextFixtureDto to and from a structured format by hand, through a seven-element
 * descriptor: isBye 0, matchId 1, teamId 2, teamName 3, teamNickName 4, theme 5 and garreMexUrl 6.
 * serialize emits each element in index order, skipping nulls unless defaults are encoded.
 * deserialize reads present keys in any order into nullable locals and constructs the DTO once the
 * decoder reports the end of the structure. theme is delegated to ThemeDtoSerializer in both
 * directions.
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
@Serializer(forClass = NextFixtureDto::class)
internal object NextFixtureDtoSerializer : KSerializer<NextFixtureDto> {
    /**
     * Each element's position is the index hard-coded in serialize and deserialize. Adding a field
     * means appending it here and adding the matching branches in both methods.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.NextFixtureDto") {
            element("isBye", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("matchId", String.serializer().nullable.descriptor, isOptional = true)
            element("teamId", Long.serializer().nullable.descriptor, isOptional = true)
            element("teamName", String.serializer().nullable.descriptor, isOptional = true)
            element("teamNickName", String.serializer().nullable.descriptor, isOptional = true)
            element("theme", ThemeDtoSerializer.nullable.descriptor, isOptional = true)
            element("garreMexUrl", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: NextFixtureDto) {
        encoder.encodeStructure(descriptor) {
            // Only null is skipped, so isBye = false is still written. For example, isBye false
            // and teamId 12 with defaults off gives {"isBye":false,"teamId":12}.
            if (shouldEncodeElementDefault(descriptor, 0) || value.isBye != null) {
                encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.isBye)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.matchId != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.matchId)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.teamId != null) {
                encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.teamId)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.teamName != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.teamName)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.teamNickName != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.teamNickName)
            }
            // theme goes through ThemeDtoSerializer, which must be the same serializer as the one
            // whose descriptor is registered at index 5.
            if (shouldEncodeElementDefault(descriptor, 5) || value.theme != null) {
                encodeNullableSerializableElement(descriptor, 5, ThemeDtoSerializer, value.theme)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.garreMexUrl != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.garreMexUrl)
            }
        }
    }

    override fun deserialize(decoder: Decoder): NextFixtureDto {
        var isBye: Boolean? = null
        var matchId: String? = null
        var teamId: Long? = null
        var teamName: String? = null
        var teamNickName: String? = null
        var theme: ThemeDto? = null
        var garreMexUrl: String? = null

        // Each branch overwrites only its own local, so the order of keys in the input does not
        // matter. If a key appears twice, the value decoded last is the one that is kept.
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> isBye = decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), isBye)
                    1 -> matchId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), matchId)
                    2 -> teamId = decodeNullableSerializableElement(descriptor, 2, Long.serializer(), teamId)
                    3 -> teamName = decodeNullableSerializableElement(descriptor, 3, String.serializer(), teamName)
                    4 -> teamNickName = decodeNullableSerializableElement(descriptor, 4, String.serializer(), teamNickName)
                    5 -> theme = decodeNullableSerializableElement(descriptor, 5, ThemeDtoSerializer, theme)
                    6 -> garreMexUrl = decodeNullableSerializableElement(descriptor, 6, String.serializer(), garreMexUrl)
                    // Leaving on DECODE_DONE ensures the constructor below sees every key that was
                    // present. An index beyond 6 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Locals whose keys never appeared are still null here. These nulls match the constructor
        // defaults, so an absent key and an explicit null produce the same DTO.
        return NextFixtureDto(
            isBye = isBye,
            matchId = matchId,
            teamId = teamId,
            teamName = teamName,
            teamNickName = teamNickName,
            theme = theme,
            garreMexUrl = garreMexUrl
        )
    }
}

/*
 * Converts MatchTipDto to and from an object with three optional keys: "author", "teamId" and
 * "winByScore". These are handled by AuthorDtoSerializer and the built-in Long and Int
 * serializers. Reading loops over element indices in the order the input gives them and builds a
 * presence mask, which is handed to MatchTipDto's mask-taking constructor. Writing goes in
 * descriptor order and skips null values unless the format requests defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object MatchTipDtoSerializer : GeneratedSerializer<MatchTipDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.pl.nrl.nrl_data.response.MatchTipDto", MatchTipDtoSerializer, 3
        ).apply {
            // The order here defines indices 0 to 2, which the when branches in deserialize and
            // the checks in serialize must keep matching.
            addElement("author", true)
            addElement("teamId", true)
            addElement("winByScore", true)
        }

    /**
     * Each entry is nullable, so a key given as null decodes to null rather than failing.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            AuthorDtoSerializer.nullable,
            Long.serializer().nullable,
            Int.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): MatchTipDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // The result is not used: elements are always read by index.
        composite.decodeSequentially()
        var bits = 0
        var author: AuthorDto? = null
        var teamId: Long? = null
        var winByScore: Int? = null
        var index = 0
        // Each decodeNullableSerializableElement call receives the value read so far for that key,
        // which is still null unless the key appeared earlier in the input.
        loop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            // Any index other than 0 to 2 or DECODE_DONE ends decoding with UnknownFieldException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    author = composite.decodeNullableSerializableElement(descriptor, 0,
                        AuthorDtoSerializer, author)
                    bits = bits or (1 shl 0)
                }
                1 -> {
                    teamId = composite.decodeNullableSerializableElement(descriptor, 1,
                        Long.serializer(), teamId)
                    bits = bits or (1 shl 1)
                }
                2 -> {
                    winByScore = composite.decodeNullableSerializableElement(descriptor, 2,
                        Int.serializer(), winByScore)
                    // Bits 0, 1 and 2 stand for author, teamId and winByScore.
                    // {"author":{...},"winByScore":3} yields 1 or 4 = 5, and an empty object
                    // yields 0.
                    bits = bits or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return MatchTipDto(
            bits, author, teamId, winByScore,
        )
    }

    override fun serialize(encoder: Encoder, value: MatchTipDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault lets the format force out an element whose value is null,
        // which is the default here. Otherwise only non-null values are written, so a MatchTipDto
        // with only teamId set becomes {"teamId":...} in JSON.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.author != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, AuthorDtoSerializer, value.author)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.teamId != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.teamId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.winByScore != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.winByScore)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}

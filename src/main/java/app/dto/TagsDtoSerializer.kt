/*
 * Converts TagsDto to and from a structured form with seven keys: team and player lists, four
 * single tags (competition, season, round and match) and a list of topic strings. The list
 * serializers come from TagsDto.serializers at positions 0, 1 and 6, while the single tags all use
 * TagDtoSerializer. The descriptor's element order is the index scheme shared by childSerializers,
 * serialize and deserialize. All keys are optional, so absent input keys become null properties,
 * and null properties are omitted on output unless defaults are encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for tags dto. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TagsDtoSerializer : GeneratedSerializer<TagsDto> {

    override val descriptor: SerialDescriptor

    init {
        // The count 7 must match the addElement calls. Their order makes teams index 0 and topics
        // index 6.
        val generatedDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TagsDto", this, 7)

        generatedDescriptor.addElement("teams", isOptional = true)
        generatedDescriptor.addElement("players", isOptional = true)
        generatedDescriptor.addElement("competition", isOptional = true)
        generatedDescriptor.addElement("season", isOptional = true)
        generatedDescriptor.addElement("round", isOptional = true)
        generatedDescriptor.addElement("match", isOptional = true)
        generatedDescriptor.addElement("topics", isOptional = true)

        descriptor = generatedDescriptor
    }

    /**
     * Position in the returned array is the element index. The casts assume TagsDto.serializers
     * holds list serializers at 0, 1 and 6. The nullable wrapper on each entry allows a null list
     * or tag.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TagsDto.serializers
        val tag = TagDtoSerializer.nullable
        return arrayOf(
            (serializers[0] as KSerializer<List<TagDto?>>).nullable,
            (serializers[1] as KSerializer<List<TagDto?>>).nullable,
            tag, tag, tag, tag,
            (serializers[6] as KSerializer<List<String?>>).nullable
        )
    }

    override fun serialize(encoder: Encoder, value: TagsDto) {
        val desc = descriptor
        val out = encoder.beginStructure(desc)
        // Fetched once, so the three list elements use the same serializers that childSerializers
        // reports.
        val ser = TagsDto.serializers
        // With default encoding off, a null teams list writes no key. With it on, an explicit null
        // is written.
        if (out.shouldEncodeElementDefault(desc, 0) || value.teams != null) {
            out.encodeNullableSerializableElement(desc, 0, (ser[0] as KSerializer<List<TagDto?>>), value.teams)
        }
        if (out.shouldEncodeElementDefault(desc, 1) || value.players != null) {
            out.encodeNullableSerializableElement(desc, 1, (ser[1] as KSerializer<List<TagDto?>>), value.players)
        }
        if (out.shouldEncodeElementDefault(desc, 2) || value.competition != null) {
            out.encodeNullableSerializableElement(desc, 2, TagDtoSerializer, value.competition)
        }
        if (out.shouldEncodeElementDefault(desc, 3) || value.season != null) {
            out.encodeNullableSerializableElement(desc, 3, TagDtoSerializer, value.season)
        }
        if (out.shouldEncodeElementDefault(desc, 4) || value.round != null) {
            out.encodeNullableSerializableElement(desc, 4, TagDtoSerializer, value.round)
        }
        if (out.shouldEncodeElementDefault(desc, 5) || value.match != null) {
            out.encodeNullableSerializableElement(desc, 5, TagDtoSerializer, value.match)
        }
        if (out.shouldEncodeElementDefault(desc, 6) || value.topics != null) {
            out.encodeNullableSerializableElement(desc, 6, (ser[6] as KSerializer<List<String?>>), value.topics)
        }
        // Must follow every element write so the encoder can close the object.
        out.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): TagsDto {
        val desc = descriptor
        val inp = decoder.beginStructure(desc)
        val ser = TagsDto.serializers
        inp.decodeSequentially()
        var teams: List<TagDto?>? = null
        var players: List<TagDto?>? = null
        var competition: TagDto? = null
        var season: TagDto? = null
        var round: TagDto? = null
        var match: TagDto? = null
        var topics: List<String?>? = null
        var readDone = 0
        var reading = true
        // Keys may come in any order. For input with only season and teams, the loop gets 3, then
        // 0, then DECODE_DONE, and the other five stay null.
        while (reading) {
            val idx = inp.decodeElementIndex(desc)
            when (idx) {
                CompositeDecoder.DECODE_DONE -> reading = false
                // Each branch passes the current value as the previous one and stores the result,
                // so the last occurrence of a repeated key wins.
                0 -> { teams = inp.decodeNullableSerializableElement(desc, 0, (ser[0] as KSerializer<List<TagDto?>>), teams); readDone = readDone or 1 }
                1 -> { players = inp.decodeNullableSerializableElement(desc, 1, (ser[1] as KSerializer<List<TagDto?>>), players); readDone = readDone or 2 }
                2 -> { competition = inp.decodeNullableSerializableElement(desc, 2, TagDtoSerializer, competition); readDone = readDone or 4 }
                3 -> { season = inp.decodeNullableSerializableElement(desc, 3, TagDtoSerializer, season); readDone = readDone or 8 }
                4 -> { round = inp.decodeNullableSerializableElement(desc, 4, TagDtoSerializer, round); readDone = readDone or 16 }
                5 -> { match = inp.decodeNullableSerializableElement(desc, 5, TagDtoSerializer, match); readDone = readDone or 32 }
                6 -> { topics = inp.decodeNullableSerializableElement(desc, 6, (ser[6] as KSerializer<List<String?>>), topics); readDone = readDone or 64 }
                else -> throw UnknownFieldException(idx)
            }
        }
        inp.endStructure(desc)
        return TagsDto(teams, players, competition, season, round, match, topics)
    }

    /**
     * TagsDto has no type parameters, so there are no serializers to report here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/*
 * Converts TeamsCompareResponse to and from an object with three optional list keys:
 * "competitions", "meta" and "teams". Unlike the other serializers here, the element serializers
 * come from TeamsCompareResponse.typeParametersSerializers(). That array is indexed by descriptor
 * position and cast to the matching list type at each use. Decoding reads keys in input order and
 * passes a presence mask to TeamsCompareResponse's mask-taking constructor. Encoding writes in
 * descriptor order and omits null lists unless the format asks for defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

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

public object TeamsCompareResponseSerializer : GeneratedSerializer<TeamsCompareResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.pl.nrl.nrl_data.response.TeamsCompareResponse", TeamsCompareResponseSerializer, 3
        ).apply {
            // These positions (0 competitions, 1 meta, 2 teams) must line up with the entries of
            // TeamsCompareResponse.typeParametersSerializers(), since every method here indexes
            // that array by them.
            addElement("competitions", true)
            addElement("meta", true)
            addElement("teams", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each entry is made nullable, so an explicit null for a key is accepted.
        val serializers = TeamsCompareResponse.typeParametersSerializers()
        return arrayOf(
            (serializers[0] as KSerializer<Any>).nullable,
            (serializers[1] as KSerializer<Any>).nullable,
            (serializers[2] as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TeamsCompareResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Fetched once per call, before the loop; each branch below casts its entry to the list
        // serializer for that key.
        val typeParametersSerializers: Array<KSerializer<*>> = TeamsCompareResponse.typeParametersSerializers()
        // The result is not used: elements are always read by index.
        composite.decodeSequentially()
        var bits = 0
        var competitions: List<CompetitionDto>? = null
        var meta: List<StatsMetaGroupDto>? = null
        var teams: List<TeamDto>? = null
        var index = 0
        loop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            // Indices outside 0 to 2, other than DECODE_DONE, raise UnknownFieldException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    competitions = composite.decodeNullableSerializableElement(descriptor, 0,
                        typeParametersSerializers[0] as KSerializer<List<CompetitionDto>>, competitions)
                    // The mask gains bit n for each key n that is read. Input with only
                    // "competitions" and "teams" gives 1 or 4 = 5, and all three keys give 7.
                    bits = bits or (1 shl 0)
                }
                1 -> {
                    meta = composite.decodeNullableSerializableElement(descriptor, 1,
                        typeParametersSerializers[1] as KSerializer<List<StatsMetaGroupDto>>, meta)
                    bits = bits or (1 shl 1)
                }
                2 -> {
                    teams = composite.decodeNullableSerializableElement(descriptor, 2,
                        typeParametersSerializers[2] as KSerializer<List<TeamDto>>, teams)
                    bits = bits or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return TeamsCompareResponse(
            bits, competitions, meta, teams,
        )
    }

    override fun serialize(encoder: Encoder, value: TeamsCompareResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // This is the same array that deserialize uses, looked up again per call, so reading and
        // writing use one serializer per key.
        val typeParametersSerializers: Array<KSerializer<*>> = TeamsCompareResponse.typeParametersSerializers()
        // A null list is skipped unless shouldEncodeElementDefault asks for it. An empty list is
        // non-null and is always written, for example as "competitions":[] in JSON.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.competitions != null) {
            composite.encodeNullableSerializableElement(descriptor, 0,
                typeParametersSerializers[0] as KSerializer<List<CompetitionDto>>, value.competitions)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.meta != null) {
            composite.encodeNullableSerializableElement(descriptor, 1,
                typeParametersSerializers[1] as KSerializer<List<StatsMetaGroupDto>>, value.meta)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.teams != null) {
            composite.encodeNullableSerializableElement(descriptor, 2,
                typeParametersSerializers[2] as KSerializer<List<TeamDto>>, value.teams)
        }
        composite.endStructure(descriptor)
    }

    /**
     * Delegates to the GeneratedSerializer interface default; the per-key serializers above come
     * from TeamsCompareResponse's own function, not from this override.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}

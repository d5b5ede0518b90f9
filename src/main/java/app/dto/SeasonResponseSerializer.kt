/*
 * Maps SeasonResponse to and from a two-element structure: seasonId as a nullable Long and rounds
 * as a nullable list of nullable RoundResponse. The rounds serializer comes from
 * SeasonResponse.serializers[1]; it is read once per deserialize call and again on each serialize
 * call. Decoding loops over element indexes in whatever order the input gives them and ends when
 * the decoder returns -1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable

// Mirrors the plugin-generated serializer, so it uses the library's internal descriptor and primitive serializers.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SeasonResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<SeasonResponse> {
    /**
     * The serial name is fixed text that does not follow this file's package. The count 2 sizes
     * the descriptor for exactly the two addElement calls below.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.SeasonResponse", this, 2).apply {
        addElement("seasonId", true)
        addElement("rounds", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val serializers = SeasonResponse.serializers
        return arrayOf(kotlinx.serialization.internal.LongSerializer.nullable, (serializers[1] as KSerializer<List<RoundResponse?>>).nullable)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SeasonResponse {
        val input = decoder.beginStructure(descriptor)
        val serializers = SeasonResponse.serializers
        input.decodeSequentially()
        var seasonId: Long? = null
        var rounds: List<RoundResponse?>? = null
        var reading = true
        var presentFields = 0
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when(index) {
                -1 -> {
                    reading = false
                    continue
                }
                0 -> {
                    // The current seasonId is passed as the previous value, so a key repeated in
                    // the input reaches the decoder with the earlier value. The variable then
                    // holds whatever the last read returned.
                    seasonId = input.decodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.LongSerializer, seasonId) as Long?
                    presentFields = presentFields or 1
                    continue
                }
                1 -> {
                    rounds = input.decodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<RoundResponse?>>), rounds) as List<RoundResponse?>?
                    presentFields = presentFields or 2
                    continue
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // presentFields uses 1 for seasonId and 2 for rounds, so a body with both keys gives 3 and
        // an empty body gives 0.
        return SeasonResponse(presentFields, seasonId, rounds)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SeasonResponse) {
        val output = encoder.beginStructure(descriptor)
        // Null fields are left out unless the format asks for defaults. A seasonId of 0 is
        // non-null, so it is always written.
        if ((output.shouldEncodeElementDefault(descriptor, 0) || value.seasonId != null)) output.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.LongSerializer, value.seasonId)
        if ((output.shouldEncodeElementDefault(descriptor, 1) || value.rounds != null)) output.encodeNullableSerializableElement(descriptor, 1, (SeasonResponse.serializers[1] as KSerializer<List<RoundResponse?>>), value.rounds)
        output.endStructure(descriptor)
    }

    /**
     * SeasonResponse has no type parameters, so this returns no serializers.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = (kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY)
}

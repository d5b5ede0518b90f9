/*
 * Reads and writes StatsModelResponse with kotlinx.serialization as six optional, nullable
 * elements: three lists, a URL string and two Long ids. The descriptor assigns indexes 0 to 5, and
 * childSerializers, deserialize and serialize must use the same index for the same element.
 * Indexes 0, 2 and 3 take their list serializers from StatsModelResponse.serializers and cast them
 * to the list types. The string and id elements use the built-in String and Long serializers made
 * nullable.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object StatsModelResponseSerializer : GeneratedSerializer<StatsModelResponse> {
    /**
     * Each addElement call takes the next index, so the order of these six lines defines the
     * indexes used below; true marks every element optional, so missing keys are allowed.
     */
    override val descriptor: SerialDescriptor = run {
        val pluginDescriptor = PluginGeneratedSerialDescriptor(
            "com.pl.nrl.nrl_data.response.StatsModelResponse",
            this,
            6
        )
        pluginDescriptor.addElement("leaderboardStats", true)
        pluginDescriptor.addElement("canonicalUrl", true)
        pluginDescriptor.addElement("filterCompetitions", true)
        pluginDescriptor.addElement("filterSeasons", true)
        pluginDescriptor.addElement("selectedCompetitionId", true)
        pluginDescriptor.addElement("selectedSeasonId", true)
        pluginDescriptor
    }

    /**
     * Gives the element serializers in descriptor order; each is nullable so an explicit null in
     * the input is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots 0, 2 and 3 are read as list serializers; since generic types are erased, the casts
        // check only that each entry is a KSerializer.
        val serializers: Array<KSerializer<*>?> =
            StatsModelResponse.serializers
        return arrayOf(
            (serializers[0] as KSerializer<List<LeaderboardStatsCategoryDto?>>).nullable,
            String.serializer().nullable,
            (serializers[2] as KSerializer<List<LeaderboardFilterDto?>>).nullable,
            (serializers[3] as KSerializer<List<LeaderboardFilterDto?>>).nullable,
            Long.serializer().nullable,
            Long.serializer().nullable
        )
    }

    /**
     * Builds the response from whatever keys the decoder reports, in any order; each key read sets
     * its bit in i, from 1 for index 0 up to 32 for index 5.
     */
    override fun deserialize(decoder: Decoder): StatsModelResponse {
        val beginStructure: CompositeDecoder = decoder.beginStructure(this.descriptor)
        val serializers: Array<KSerializer<*>?> =
            StatsModelResponse.serializers
        // The result is not used; elements are always read by index.
        beginStructure.decodeSequentially()
        var leaderboardStats: List<LeaderboardStatsCategoryDto?>? = null
        var canonicalUrl: String? = null
        var filterCompetitions: List<LeaderboardFilterDto?>? = null
        var filterSeasons: List<LeaderboardFilterDto?>? = null
        var selectedCompetitionId: Long? = null
        var selectedSeasonId: Long? = null
        // One bit per element that was present in the input.
        var i = 0
        var reading = true
        // The loop ends when decodeElementIndex returns -1. Example: input with leaderboardStats
        // and selectedSeasonId sets bits 1 and 32, so i ends as 33.
        while (reading) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(this.descriptor)
            // An index outside 0 to 5 raises UnknownFieldException and stops decoding.
            when (decodeElementIndex) {
                -1 -> reading = false
                0 -> {
                    // The current value goes in as the previous value, so a repeated key is
                    // decoded again and its result is stored.
                    leaderboardStats = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        0,
                        serializers[0] as KSerializer<List<LeaderboardStatsCategoryDto?>>,
                        leaderboardStats
                    )
                    i = i or 1
                }
                1 -> {
                    // The nullable decode call means an explicit null in the input leaves
                    // canonicalUrl null but still sets bit 2.
                    canonicalUrl = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        1,
                        String.serializer(),
                        canonicalUrl
                    )
                    i = i or 2
                }
                2 -> {
                    filterCompetitions = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        2,
                        serializers[2] as KSerializer<List<LeaderboardFilterDto?>>,
                        filterCompetitions
                    )
                    i = i or 4
                }
                3 -> {
                    filterSeasons = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        3,
                        serializers[3] as KSerializer<List<LeaderboardFilterDto?>>,
                        filterSeasons
                    )
                    i = i or 8
                }
                4 -> {
                    selectedCompetitionId = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        4,
                        Long.serializer(),
                        selectedCompetitionId
                    )
                    i = i or 16
                }
                5 -> {
                    selectedSeasonId = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        5,
                        Long.serializer(),
                        selectedSeasonId
                    )
                    i = i or 32
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure runs only after the loop has consumed every reported key; the response is
        // then built with the mask first and the six values in index order.
        beginStructure.endStructure(this.descriptor)
        return StatsModelResponse(
            i,
            leaderboardStats,
            canonicalUrl,
            filterCompetitions,
            filterSeasons,
            selectedCompetitionId,
            selectedSeasonId
        )
    }

    /**
     * Writes elements in index order; a null element is written only when the encoder is set to
     * encode defaults, and non-null values are always written.
     */
    override fun serialize(encoder: Encoder, value: StatsModelResponse) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(this.descriptor)
        val companion: StatsModelResponse.Companion = StatsModelResponse.Companion
        // The list serializer comes from the same companion slot that deserialize uses, so both
        // directions share the index mapping.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 0) || value.leaderboardStats != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                0,
                StatsModelResponse.serializers[0] as KSerializer<List<LeaderboardStatsCategoryDto?>>,
                value.leaderboardStats
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 1) || value.canonicalUrl != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                1,
                String.serializer(),
                value.canonicalUrl
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 2) || value.filterCompetitions != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                2,
                StatsModelResponse.serializers[2] as KSerializer<List<LeaderboardFilterDto?>>,
                value.filterCompetitions
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 3) || value.filterSeasons != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                3,
                StatsModelResponse.serializers[3] as KSerializer<List<LeaderboardFilterDto?>>,
                value.filterSeasons
            )
        }
        // Example: with selectedCompetitionId null and default encoding off, index 4 is left out
        // of the output entirely.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 4) || value.selectedCompetitionId != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                4,
                Long.serializer(),
                value.selectedCompetitionId
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 5) || value.selectedSeasonId != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                5,
                Long.serializer(),
                value.selectedSeasonId
            )
        }
        beginStructure.endStructure(this.descriptor)
    }

    /**
     * Empty, as StatsModelResponse has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }
}

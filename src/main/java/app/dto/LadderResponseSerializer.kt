/*
 * Converts LadderResponse to and from any kotlinx.serialization format as a structure of 15 named,
 * optional, nullable elements. The descriptor fixes each element's name and index, and serialize,
 * childSerializers and deserialize all rely on those same indices. The list-valued elements at 4,
 * 12, 13 and 14 take their serializers from LadderResponse.serializers at the matching position.
 * Writing skips null fields unless the encoder asks for defaults. Reading collects whatever keys
 * arrive, records each one in a bit mask, and passes the mask and the values to LadderResponse's
 * mask-taking constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer

/**
 * Opting in is required because GeneratedSerializer and the serializer objects imported above
 * belong to the library's internal and experimental API.
 */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
public object LadderResponseSerializer : GeneratedSerializer<LadderResponse> {
    /**
     * Elements are added in index order, so the first addElement call is index 0 and the last is
     * index 14. Every element is marked optional, so a missing key is not an error when decoding.
     * Because `this` is passed as the owning serializer, the descriptor can take its element
     * descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.LadderResponse", this, 15).apply {
        addElement("seasonId", true)
        addElement("selectedSeasonId", true)
        addElement("roundId", true)
        addElement("selectedRoundId", true)
        // Index 4 must stay aligned with serializers[4] in LadderResponse's companion, because
        // both serialize and deserialize cast that entry to a list serializer.
        addElement("positions", true)
        addElement("finalistTeams", true)
        addElement("selectedCompetitionId", true)
        addElement("showOdds", true)
        addElement("showPredictor", true)
        addElement("showLiveToggle", true)
        addElement("hasBonusPoints", true)
        addElement("showBonusPoints", true)
        // Indices 12 to 14 are the three filter lists, and each uses its own entry of the
        // companion array at the same index.
        addElement("filterCompetitions", true)
        addElement("filterRounds", true)
        addElement("filterSeasons", true)
    }

    /**
     * Writes the elements in descriptor order between beginStructure and endStructure. Each block
     * follows the same rule: the field is written when it is non-null, or when the encoder wants
     * default values written even though null is the default.
     */
    override fun serialize(encoder: Encoder, value: LadderResponse) {
        val output = encoder.beginStructure(descriptor)
        // Only indices 4, 12, 13 and 14 are read from this array. Every other element uses a fixed
        // primitive serializer, so the array's entries at those other positions are never looked
        // at here.
        val serializers = LadderResponse.serializers
        output.run {
            val writer = this
            // Suppose seasonId is null. With a format that drops defaults, shouldEncode is false,
            // so the key is left out of the output. With a format that encodes defaults, such as
            // Json with encodeDefaults enabled, the key is written with a null value.
            var shouldEncode = writer.shouldEncodeElementDefault(descriptor, 0)
            val seasonId = value.seasonId
            if (shouldEncode || seasonId != null) {
                writer.encodeNullableSerializableElement(descriptor, 0, LongSerializer, seasonId)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 1)
            val selectedSeasonId = value.selectedSeasonId
            if (shouldEncode || selectedSeasonId != null) {
                writer.encodeNullableSerializableElement(descriptor, 1, LongSerializer, selectedSeasonId)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 2)
            val roundId = value.roundId
            if (shouldEncode || roundId != null) {
                writer.encodeNullableSerializableElement(descriptor, 2, LongSerializer, roundId)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 3)
            val selectedRoundId = value.selectedRoundId
            if (shouldEncode || selectedRoundId != null) {
                writer.encodeNullableSerializableElement(descriptor, 3, LongSerializer, selectedRoundId)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 4)
            val positions = value.positions
            if (shouldEncode || positions != null) {
                // The cast is unchecked. If serializers[4] is null or holds a serializer for some
                // other type, the failure shows up here or while the list is being encoded.
                writer.encodeNullableSerializableElement(descriptor, 4, (serializers[4] as KSerializer<List<TeamDto?>>), positions)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 5)
            val finalistTeams = value.finalistTeams
            if (shouldEncode || finalistTeams != null) {
                // finalistTeams is the only Int element; all the other numeric fields are written
                // as Long.
                writer.encodeNullableSerializableElement(descriptor, 5, IntSerializer, finalistTeams)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 6)
            val selectedCompetitionId = value.selectedCompetitionId
            if (shouldEncode || selectedCompetitionId != null) {
                writer.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    LongSerializer,
                    selectedCompetitionId,
                )
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 7)
            val showOdds = value.showOdds
            if (shouldEncode || showOdds != null) {
                writer.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer, showOdds)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 8)
            val showPredictor = value.showPredictor
            if (shouldEncode || showPredictor != null) {
                writer.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer, showPredictor)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 9)
            val showLiveToggle = value.showLiveToggle
            if (shouldEncode || showLiveToggle != null) {
                writer.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer, showLiveToggle)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 10)
            val hasBonusPoints = value.hasBonusPoints
            if (shouldEncode || hasBonusPoints != null) {
                writer.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, hasBonusPoints)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 11)
            val showBonusPoints = value.showBonusPoints
            if (shouldEncode || showBonusPoints != null) {
                writer.encodeNullableSerializableElement(descriptor, 11, BooleanSerializer, showBonusPoints)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 12)
            val filterCompetitions = value.filterCompetitions
            if (shouldEncode || filterCompetitions != null) {
                writer.encodeNullableSerializableElement(
                    descriptor,
                    12,
                    (serializers[12] as KSerializer<List<LeaderboardFilterDto?>>),
                    filterCompetitions,
                )
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 13)
            val filterRounds = value.filterRounds
            if (shouldEncode || filterRounds != null) {
                writer.encodeNullableSerializableElement(descriptor, 13, (serializers[13] as KSerializer<List<LeaderboardFilterDto?>>), filterRounds)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 14)
            val filterSeasons = value.filterSeasons
            if (shouldEncode || filterSeasons != null) {
                writer.encodeNullableSerializableElement(descriptor, 14, (serializers[14] as KSerializer<List<LeaderboardFilterDto?>>), filterSeasons)
            }
        }
        // Closes the structure that beginStructure opened; the encoder needs this pairing to
        // finish the object correctly.
        output.endStructure(descriptor)
    }

    /**
     * Returns one serializer per element, in descriptor order, each wrapped as nullable to match
     * the nullable fields. The entries at 4 and 12 to 14 must match the ones serialize and
     * deserialize use, or the descriptor will describe different types from the ones actually
     * written.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = LadderResponse.serializers
        return arrayOf<KSerializer<*>>(
            LongSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            (serializers[4] as KSerializer<List<TeamDto?>>).nullable,
            IntSerializer.nullable,
            LongSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            (serializers[12] as KSerializer<List<LeaderboardFilterDto?>>).nullable,
            (serializers[13] as KSerializer<List<LeaderboardFilterDto?>>).nullable,
            (serializers[14] as KSerializer<List<LeaderboardFilterDto?>>).nullable,
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them. Any key that never arrives stays
     * null.
     */
    override fun deserialize(decoder: Decoder): LadderResponse {
        val input = decoder.beginStructure(descriptor)
        val serializers = LadderResponse.serializers
        // The result is not used; elements are always read by index below.
        input.decodeSequentially()
        // Bit n is set once index n has been read. For example, input with only seasonId and
        // showOdds gives 0x1 or 0x80, which is 0x81 (129).
        var seenMask = 0
        // All locals start at null, which is also the value an absent key ends up with.
        var seasonId: Long? = null
        var selectedSeasonId: Long? = null
        var roundId: Long? = null
        var selectedRoundId: Long? = null
        var positions: List<TeamDto?>? = null
        var finalistTeams: Int? = null
        var selectedCompetitionId: Long? = null
        var showOdds: Boolean? = null
        var showPredictor: Boolean? = null
        var showLiveToggle: Boolean? = null
        var hasBonusPoints: Boolean? = null
        var showBonusPoints: Boolean? = null
        var filterCompetitions: List<LeaderboardFilterDto?>? = null
        var filterRounds: List<LeaderboardFilterDto?>? = null
        var filterSeasons: List<LeaderboardFilterDto?>? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            // -1 means the decoder has no more elements. An index beyond 14 is not part of the
            // descriptor and is rejected with UnknownFieldException.
            when (index) {
                -1 -> break@loop
                0 -> {
                    // The value read so far is passed as the previous value, so the decoder and
                    // serializer decide what a repeated key does. The bit for the index is set in
                    // any case.
                    seasonId = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        LongSerializer,
                        seasonId,
                    )
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    selectedSeasonId = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        LongSerializer,
                        selectedSeasonId,
                    )
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    roundId = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        LongSerializer,
                        roundId,
                    )
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    selectedRoundId = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        LongSerializer,
                        selectedRoundId,
                    )
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    positions = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        (serializers[4] as KSerializer<List<TeamDto?>>),
                        positions,
                    )
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    finalistTeams = input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        IntSerializer,
                        finalistTeams,
                    )
                    // 0x20 is bit 5, matching index 5; each case sets 1 shifted left by its own
                    // index.
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    selectedCompetitionId = input.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        LongSerializer,
                        selectedCompetitionId,
                    )
                    seenMask = seenMask or 0x40
                }
                7 -> {
                    showOdds = input.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        BooleanSerializer,
                        showOdds,
                    )
                    seenMask = seenMask or 0x80
                }
                8 -> {
                    showPredictor = input.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        BooleanSerializer,
                        showPredictor,
                    )
                    seenMask = seenMask or 0x100
                }
                9 -> {
                    showLiveToggle = input.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        BooleanSerializer,
                        showLiveToggle,
                    )
                    seenMask = seenMask or 0x200
                }
                10 -> {
                    hasBonusPoints = input.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        BooleanSerializer,
                        hasBonusPoints,
                    )
                    seenMask = seenMask or 0x400
                }
                11 -> {
                    showBonusPoints = input.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        BooleanSerializer,
                        showBonusPoints,
                    )
                    seenMask = seenMask or 0x800
                }
                12 -> {
                    filterCompetitions = input.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        (serializers[12] as KSerializer<List<LeaderboardFilterDto?>>),
                        filterCompetitions,
                    )
                    seenMask = seenMask or 0x1000
                }
                13 -> {
                    filterRounds = input.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        (serializers[13] as KSerializer<List<LeaderboardFilterDto?>>),
                        filterRounds,
                    )
                    seenMask = seenMask or 0x2000
                }
                14 -> {
                    filterSeasons = input.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        (serializers[14] as KSerializer<List<LeaderboardFilterDto?>>),
                        filterSeasons,
                    )
                    // 0x4000 is bit 14, the highest, so a mask with every element present is
                    // 0x7FFF.
                    seenMask = seenMask or 0x4000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Ends the structure only after the loop has seen -1, so the decoder has consumed the
        // whole object.
        input.endStructure(descriptor)
        // The mask goes first, followed by the 15 values in descriptor order. Swapping two
        // arguments of the same type, for example two Longs, would still compile but would put the
        // values in the wrong fields.
        return LadderResponse(
            seenMask,
            seasonId,
            selectedSeasonId,
            roundId,
            selectedRoundId,
            positions,
            finalistTeams,
            selectedCompetitionId,
            showOdds,
            showPredictor,
            showLiveToggle,
            hasBonusPoints,
            showBonusPoints,
            filterCompetitions,
            filterRounds,
            filterSeasons,
        )
    }

    /**
     * LadderResponse is used here without type arguments, so there are no type parameter
     * serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray<KSerializer<*>>()
    }
}

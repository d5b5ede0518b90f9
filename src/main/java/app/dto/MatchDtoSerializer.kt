/*
 * Converts MatchDto values to and from any kotlinx.serialization format as a flat structure of 44
 * named elements, every one of them nullable. The descriptor fixes each element's name and index,
 * and childSerializers, the decode loop, the two presence bitmasks and the encode calls all
 * address elements by those same indices, so all four must change together. Decoding reads
 * index/value pairs in whatever order the format yields them, keeps one local per element, records
 * which indices were seen, and hands masks and values to the MatchDto constructor. Encoding walks
 * indices 0 to 43 in order and writes only non-null elements unless the format asks for defaults.
 * The file-level suppression silences visibility checks so the code can refer to members it could
 * not otherwise reach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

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

/**
 * Serializer for [MatchDto]; every element is optional and nullable.
 */
@OptIn(InternalSerializationApi::class)
object MatchDtoSerializer : GeneratedSerializer<MatchDto> {
    /**
     * Element names and their positions form the contract of this serializer: the name is the key
     * a format such as JSON reads and writes, and the position is the index used everywhere else
     * below. Renaming an element changes the key on the wire, and inserting or reordering one
     * shifts every later index in childSerializers, deserialize, both bitmasks and serialize. The
     * element count passed to the constructor, 44, must equal the number of addElement calls,
     * which covers indices 0 to 43.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDto", this, 44).apply {
            // isOptional = true on every element means input may leave any key out; the matching
            // local in deserialize then stays null and its presence bit stays clear.
            addElement("type", isOptional = true)
            addElement("matchId", isOptional = true)
            addElement("name", isOptional = true)
            addElement("roundTitle", isOptional = true)
            addElement("roundName", isOptional = true)
            addElement("matchState", isOptional = true)
            addElement("matchMode", isOptional = true)
            addElement("gameState", isOptional = true)
            addElement("venue", isOptional = true)
            addElement("venueCity", isOptional = true)
            addElement("url", isOptional = true)
            // homeTeam (index 11) and awayTeam (index 12) share TeamDtoSerializer and differ only
            // by index, so their order here decides which key feeds which constructor argument.
            addElement("homeTeam", isOptional = true)
            addElement("awayTeam", isOptional = true)
            addElement("startTime", isOptional = true)
            addElement("gameSeconds", isOptional = true)
            addElement("broadcastChannels", isOptional = true)
            addElement("gameNumber", isOptional = true)
            addElement("updated", isOptional = true)
            addElement("competitionName", isOptional = true)
            addElement("competitionId", isOptional = true)
            // primaryCallToAction (20) and secondaryCallToAction (21) likewise share
            // CtaDtoSerializer and are told apart by index alone.
            addElement("primaryCallToAction", isOptional = true)
            addElement("secondaryCallToAction", isOptional = true)
            addElement("storyAction", isOptional = true)
            addElement("imageUrl", isOptional = true)
            addElement("sponsor", isOptional = true)
            addElement("seasonId", isOptional = true)
            addElement("roundNumber", isOptional = true)
            addElement("videoProviders", isOptional = true)
            addElement("timeline", isOptional = true)
            addElement("stats", isOptional = true)
            // Index 31 is the last element whose presence is recorded in bitMask0; from
            // segmentDuration at index 32 onward the bits go into bitMask1.
            addElement("showPlayerPositions", isOptional = true)
            addElement("showTeamPositions", isOptional = true)
            addElement("segmentDuration", isOptional = true)
            addElement("segmentCount", isOptional = true)
            addElement("positionGroups", isOptional = true)
            addElement("officials", isOptional = true)
            addElement("hasOnFieldTracking", isOptional = true)
            addElement("hasExtraTime", isOptional = true)
            addElement("groundConditions", isOptional = true)
            addElement("dateModified", isOptional = true)
            addElement("competition", isOptional = true)
            addElement("attendance", isOptional = true)
            addElement("animateMatchClock", isOptional = true)
            // siteUrl is index 43, the highest index the decode loop accepts; any larger index
            // from the format ends in UnknownFieldException.
            addElement("siteUrl", isOptional = true)
        }

    /**
     * Returns one serializer per element in descriptor order, so entry i must decode and encode
     * the same type that deserialize and serialize use for index i. Each entry is wrapped with
     * nullable, matching the nullable locals and the null checks in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The list-typed elements (15, 27, 28, 34 and 35) take their serializers from
        // MatchDto.serializers at the same index, and the casts here are unchecked, so that array
        // must hold a list serializer of the stated element type at each of those positions.
        val s = MatchDto.serializers
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            TeamDtoSerializer.nullable,
            TeamDtoSerializer.nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            (s[15] as KSerializer<List<String?>>).nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            CtaDtoSerializer.nullable,
            CtaDtoSerializer.nullable,
            StoryActionSerializer.nullable,
            String.serializer().nullable,
            SponsorDtoSerializer.nullable,
            Long.serializer().nullable,
            Long.serializer().nullable,
            (s[27] as KSerializer<List<VideoProvidersDto?>>).nullable,
            (s[28] as KSerializer<List<TimelineDto?>>).nullable,
            MatchStatsDtoSerializer.nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Long.serializer().nullable,
            Int.serializer().nullable,
            (s[34] as KSerializer<List<PositionGroupDto?>>).nullable,
            (s[35] as KSerializer<List<ProfileDto?>>).nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            CompetitionDtoSerializer.nullable,
            Int.serializer().nullable,
            Boolean.serializer().nullable,
            SiteUrlDtoSerializer.nullable,
        )
    }

    /**
     * MatchDto has no type parameters here, so no type-argument serializers are reported.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Reads one MatchDto by opening a structure, looping over element indices until the format
     * signals the end, closing the structure, and building the object from the collected locals
     * plus two presence masks.
     */
    override fun deserialize(decoder: Decoder): MatchDto {
        val descriptor = this.descriptor
        // The structure opened here must be closed by endStructure after the loop; formats use the
        // pair to consume the object's opening and closing tokens.
        val composite = decoder.beginStructure(descriptor)
        // Uses the same MatchDto.serializers entries as childSerializers and serialize, so all
        // three paths handle the list elements with identical serializers.
        val s = MatchDto.serializers
        composite.decodeSequentially()

        // Every local starts as null, so an element the input omits reaches the constructor as
        // null with its presence bit clear, and an element present with an explicit null also ends
        // as null but with its bit set.
        var type: String? = null
        var matchId: String? = null
        var name: String? = null
        var roundTitle: String? = null
        var roundName: String? = null
        var matchState: String? = null
        var matchMode: String? = null
        var gameState: String? = null
        var venue: String? = null
        var venueCity: String? = null
        var url: String? = null
        var homeTeam: TeamDto? = null
        var awayTeam: TeamDto? = null
        var startTime: String? = null
        var gameSeconds: Long? = null
        var broadcastChannels: List<String?>? = null
        var gameNumber: Int? = null
        var updated: String? = null
        var competitionName: String? = null
        var competitionId: Long? = null
        var primaryCallToAction: CtaDto? = null
        var secondaryCallToAction: CtaDto? = null
        var storyAction: StoryActionDto? = null
        var imageUrl: String? = null
        var sponsor: SponsorDto? = null
        var seasonId: Long? = null
        var roundNumber: Long? = null
        var videoProviders: List<VideoProvidersDto?>? = null
        var timeline: List<TimelineDto?>? = null
        var stats: MatchStatsDto? = null
        var showPlayerPositions: Boolean? = null
        var showTeamPositions: Boolean? = null
        var segmentDuration: Long? = null
        var segmentCount: Int? = null
        var positionGroups: List<PositionGroupDto?>? = null
        var officials: List<ProfileDto?>? = null
        var hasOnFieldTracking: Boolean? = null
        var hasExtraTime: Boolean? = null
        var groundConditions: String? = null
        var dateModified: String? = null
        var competition: CompetitionDto? = null
        var attendance: Int? = null
        var animateMatchClock: Boolean? = null
        var siteUrl: SiteUrlDto? = null

        // Presence masks: bit i of bitMask0 marks element i for indices 0 to 31, and bit (i - 32)
        // of bitMask1 marks indices 32 to 43. For example, input holding only matchId (1) and
        // attendance (41) yields bitMask0 = 2 and bitMask1 = 1 shl 9 = 512.
        var bitMask0 = 0
        var bitMask1 = 0
        // Set only by DECODE_DONE; any other index is decoded and the loop asks for the next one.
        var done = false

        while (!done) {
            // decodeElementIndex returns the index of the next element actually present, in input
            // order, or DECODE_DONE when the structure ends. An index the descriptor does not know
            // falls to the else branch and aborts with UnknownFieldException.
            when (val i = composite.decodeElementIndex(descriptor)) {
                // DECODE_DONE is a negative sentinel, so it cannot collide with any element index
                // from 0 to 43.
                CompositeDecoder.DECODE_DONE -> done = true
                // Each branch passes the local's current value as the previous value, decodes the
                // element, and ORs in its bit. If a key appears twice, the later value replaces
                // the local and the bit, already set, stays set.
                0 -> { type = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type); bitMask0 = bitMask0 or (1 shl 0) }
                1 -> { matchId = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), matchId); bitMask0 = bitMask0 or (1 shl 1) }
                2 -> { name = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name); bitMask0 = bitMask0 or (1 shl 2) }
                3 -> { roundTitle = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), roundTitle); bitMask0 = bitMask0 or (1 shl 3) }
                4 -> { roundName = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), roundName); bitMask0 = bitMask0 or (1 shl 4) }
                5 -> { matchState = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), matchState); bitMask0 = bitMask0 or (1 shl 5) }
                6 -> { matchMode = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), matchMode); bitMask0 = bitMask0 or (1 shl 6) }
                7 -> { gameState = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), gameState); bitMask0 = bitMask0 or (1 shl 7) }
                8 -> { venue = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), venue); bitMask0 = bitMask0 or (1 shl 8) }
                9 -> { venueCity = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), venueCity); bitMask0 = bitMask0 or (1 shl 9) }
                10 -> { url = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), url); bitMask0 = bitMask0 or (1 shl 10) }
                11 -> { homeTeam = composite.decodeNullableSerializableElement(descriptor, 11, TeamDtoSerializer, homeTeam); bitMask0 = bitMask0 or (1 shl 11) }
                12 -> { awayTeam = composite.decodeNullableSerializableElement(descriptor, 12, TeamDtoSerializer, awayTeam); bitMask0 = bitMask0 or (1 shl 12) }
                13 -> { startTime = composite.decodeNullableSerializableElement(descriptor, 13, String.serializer(), startTime); bitMask0 = bitMask0 or (1 shl 13) }
                14 -> { gameSeconds = composite.decodeNullableSerializableElement(descriptor, 14, Long.serializer(), gameSeconds); bitMask0 = bitMask0 or (1 shl 14) }
                // The decoded value is cast back to the list type because the serializer from
                // MatchDto.serializers is cast unchecked; a wrong entry in that array would only
                // surface here or later as a ClassCastException.
                15 -> { broadcastChannels = composite.decodeNullableSerializableElement(descriptor, 15, (s[15] as KSerializer<List<String?>>), broadcastChannels) as List<String?>?; bitMask0 = bitMask0 or (1 shl 15) }
                16 -> { gameNumber = composite.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), gameNumber); bitMask0 = bitMask0 or (1 shl 16) }
                17 -> { updated = composite.decodeNullableSerializableElement(descriptor, 17, String.serializer(), updated); bitMask0 = bitMask0 or (1 shl 17) }
                18 -> { competitionName = composite.decodeNullableSerializableElement(descriptor, 18, String.serializer(), competitionName); bitMask0 = bitMask0 or (1 shl 18) }
                19 -> { competitionId = composite.decodeNullableSerializableElement(descriptor, 19, Long.serializer(), competitionId); bitMask0 = bitMask0 or (1 shl 19) }
                20 -> { primaryCallToAction = composite.decodeNullableSerializableElement(descriptor, 20, CtaDtoSerializer, primaryCallToAction); bitMask0 = bitMask0 or (1 shl 20) }
                21 -> { secondaryCallToAction = composite.decodeNullableSerializableElement(descriptor, 21, CtaDtoSerializer, secondaryCallToAction); bitMask0 = bitMask0 or (1 shl 21) }
                22 -> { storyAction = composite.decodeNullableSerializableElement(descriptor, 22, StoryActionSerializer, storyAction); bitMask0 = bitMask0 or (1 shl 22) }
                23 -> { imageUrl = composite.decodeNullableSerializableElement(descriptor, 23, String.serializer(), imageUrl); bitMask0 = bitMask0 or (1 shl 23) }
                24 -> { sponsor = composite.decodeNullableSerializableElement(descriptor, 24, SponsorDtoSerializer, sponsor); bitMask0 = bitMask0 or (1 shl 24) }
                25 -> { seasonId = composite.decodeNullableSerializableElement(descriptor, 25, Long.serializer(), seasonId); bitMask0 = bitMask0 or (1 shl 25) }
                26 -> { roundNumber = composite.decodeNullableSerializableElement(descriptor, 26, Long.serializer(), roundNumber); bitMask0 = bitMask0 or (1 shl 26) }
                27 -> { videoProviders = composite.decodeNullableSerializableElement(descriptor, 27, (s[27] as KSerializer<List<VideoProvidersDto?>>), videoProviders) as List<VideoProvidersDto?>?; bitMask0 = bitMask0 or (1 shl 27) }
                28 -> { timeline = composite.decodeNullableSerializableElement(descriptor, 28, (s[28] as KSerializer<List<TimelineDto?>>), timeline) as List<TimelineDto?>?; bitMask0 = bitMask0 or (1 shl 28) }
                29 -> { stats = composite.decodeNullableSerializableElement(descriptor, 29, MatchStatsDtoSerializer, stats); bitMask0 = bitMask0 or (1 shl 29) }
                30 -> { showPlayerPositions = composite.decodeNullableSerializableElement(descriptor, 30, Boolean.serializer(), showPlayerPositions); bitMask0 = bitMask0 or (1 shl 30) }
                // 1 shl 31 sets the sign bit, so once showTeamPositions is seen bitMask0 is
                // negative; with all 32 early elements present bitMask0 is -1. This is expected
                // and only the bit pattern matters.
                31 -> { showTeamPositions = composite.decodeNullableSerializableElement(descriptor, 31, Boolean.serializer(), showTeamPositions); bitMask0 = bitMask0 or (1 shl 31) }
                // First element tracked in bitMask1: index 32 maps to bit 0, so segmentDuration
                // alone gives bitMask1 = 1.
                32 -> { segmentDuration = composite.decodeNullableSerializableElement(descriptor, 32, Long.serializer(), segmentDuration); bitMask1 = bitMask1 or (1 shl 0) }
                33 -> { segmentCount = composite.decodeNullableSerializableElement(descriptor, 33, Int.serializer(), segmentCount); bitMask1 = bitMask1 or (1 shl 1) }
                // positionGroups (34) and officials (35) are lists of nullable items, so a null
                // inside the array decodes to a null entry rather than failing.
                34 -> { positionGroups = composite.decodeNullableSerializableElement(descriptor, 34, (s[34] as KSerializer<List<PositionGroupDto?>>), positionGroups) as List<PositionGroupDto?>?; bitMask1 = bitMask1 or (1 shl 2) }
                35 -> { officials = composite.decodeNullableSerializableElement(descriptor, 35, (s[35] as KSerializer<List<ProfileDto?>>), officials) as List<ProfileDto?>?; bitMask1 = bitMask1 or (1 shl 3) }
                36 -> { hasOnFieldTracking = composite.decodeNullableSerializableElement(descriptor, 36, Boolean.serializer(), hasOnFieldTracking); bitMask1 = bitMask1 or (1 shl 4) }
                37 -> { hasExtraTime = composite.decodeNullableSerializableElement(descriptor, 37, Boolean.serializer(), hasExtraTime); bitMask1 = bitMask1 or (1 shl 5) }
                38 -> { groundConditions = composite.decodeNullableSerializableElement(descriptor, 38, String.serializer(), groundConditions); bitMask1 = bitMask1 or (1 shl 6) }
                39 -> { dateModified = composite.decodeNullableSerializableElement(descriptor, 39, String.serializer(), dateModified); bitMask1 = bitMask1 or (1 shl 7) }
                40 -> { competition = composite.decodeNullableSerializableElement(descriptor, 40, CompetitionDtoSerializer, competition); bitMask1 = bitMask1 or (1 shl 8) }
                41 -> { attendance = composite.decodeNullableSerializableElement(descriptor, 41, Int.serializer(), attendance); bitMask1 = bitMask1 or (1 shl 9) }
                42 -> { animateMatchClock = composite.decodeNullableSerializableElement(descriptor, 42, Boolean.serializer(), animateMatchClock); bitMask1 = bitMask1 or (1 shl 10) }
                // Index 43 maps to bitMask1 bit 11, 1 shl 11 = 2048; with all twelve later
                // elements present bitMask1 = 4095.
                43 -> { siteUrl = composite.decodeNullableSerializableElement(descriptor, 43, SiteUrlDtoSerializer, siteUrl); bitMask1 = bitMask1 or (1 shl 11) }
                else -> throw UnknownFieldException(i)
            }
        }
        // Closing the structure after DECODE_DONE lets the format check and consume the end of the
        // object before the MatchDto is built.
        composite.endStructure(descriptor)

        // Arguments go masks first, then the 44 values in descriptor index order; because
        // consecutive values share types (many Strings, Longs and Booleans), a misplaced argument
        // would still compile while silently moving data between fields.
        return MatchDto(
            bitMask0, bitMask1,
            type, matchId, name, roundTitle, roundName, matchState, matchMode, gameState,
            venue, venueCity, url, homeTeam, awayTeam, startTime, gameSeconds, broadcastChannels,
            gameNumber, updated, competitionName, competitionId, primaryCallToAction, secondaryCallToAction,
            storyAction, imageUrl, sponsor, seasonId, roundNumber, videoProviders, timeline, stats,
            showPlayerPositions, showTeamPositions, segmentDuration, segmentCount, positionGroups, officials,
            hasOnFieldTracking, hasExtraTime, groundConditions, dateModified, competition, attendance,
            animateMatchClock, siteUrl,
        )
    }

    /**
     * Writes value as one structure, visiting elements in index order 0 to 43 and encoding each
     * with the same serializer deserialize uses for that index, so output decodes back through
     * deserialize.
     */
    override fun serialize(encoder: Encoder, value: MatchDto) {
        // Every element write must fall between this beginStructure and the endStructure at the
        // end; writing after endStructure would break the format's output.
        val output = encoder.beginStructure(descriptor)
        // Null elements are skipped unless the format asks for defaults to be written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != null) output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.type)
        // With defaults off, a null matchId produces no key at all; reading that output back
        // leaves matchId null and its presence bit clear, whereas an explicitly written null sets
        // the bit.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.matchId != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.matchId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.roundTitle != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.roundTitle)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.roundName != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.roundName)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.matchState != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.matchState)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.matchMode != null) output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.matchMode)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.gameState != null) output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.gameState)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.venue != null) output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.venue)
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.venueCity != null) output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.venueCity)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.url != null) output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.url)
        // homeTeam and awayTeam are written with the same serializer at indices 11 and 12,
        // matching decode, so swapping either index would swap the teams on a round trip.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.homeTeam != null) output.encodeNullableSerializableElement(descriptor, 11, TeamDtoSerializer, value.homeTeam)
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.awayTeam != null) output.encodeNullableSerializableElement(descriptor, 12, TeamDtoSerializer, value.awayTeam)
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.startTime != null) output.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.startTime)
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.gameSeconds != null) output.encodeNullableSerializableElement(descriptor, 14, Long.serializer(), value.gameSeconds)
        // The list serializers are first needed at index 15, so the array is fetched here; the
        // casts below must agree with those in childSerializers and deserialize.
        val s = MatchDto.serializers
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.broadcastChannels != null) output.encodeNullableSerializableElement(descriptor, 15, (s[15] as KSerializer<List<String?>>), value.broadcastChannels)
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.gameNumber != null) output.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.gameNumber)
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.updated != null) output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.updated)
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.competitionName != null) output.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.competitionName)
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.competitionId != null) output.encodeNullableSerializableElement(descriptor, 19, Long.serializer(), value.competitionId)
        // Call-to-action elements are nested structures; when non-null, CtaDtoSerializer writes
        // each as its own object under its key.
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.primaryCallToAction != null) output.encodeNullableSerializableElement(descriptor, 20, CtaDtoSerializer, value.primaryCallToAction)
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.secondaryCallToAction != null) output.encodeNullableSerializableElement(descriptor, 21, CtaDtoSerializer, value.secondaryCallToAction)
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.storyAction != null) output.encodeNullableSerializableElement(descriptor, 22, StoryActionSerializer, value.storyAction)
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.imageUrl != null) output.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.imageUrl)
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.sponsor != null) output.encodeNullableSerializableElement(descriptor, 24, SponsorDtoSerializer, value.sponsor)
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.seasonId != null) output.encodeNullableSerializableElement(descriptor, 25, Long.serializer(), value.seasonId)
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.roundNumber != null) output.encodeNullableSerializableElement(descriptor, 26, Long.serializer(), value.roundNumber)
        // Null items inside a non-null list are still written, since only the list reference
        // itself is checked against null.
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.videoProviders != null) output.encodeNullableSerializableElement(descriptor, 27, (s[27] as KSerializer<List<VideoProvidersDto?>>), value.videoProviders)
        if (output.shouldEncodeElementDefault(descriptor, 28) || value.timeline != null) output.encodeNullableSerializableElement(descriptor, 28, (s[28] as KSerializer<List<TimelineDto?>>), value.timeline)
        if (output.shouldEncodeElementDefault(descriptor, 29) || value.stats != null) output.encodeNullableSerializableElement(descriptor, 29, MatchStatsDtoSerializer, value.stats)
        // A Boolean that is false is non-null, so it is always written; only a null Boolean can be
        // skipped.
        if (output.shouldEncodeElementDefault(descriptor, 30) || value.showPlayerPositions != null) output.encodeNullableSerializableElement(descriptor, 30, Boolean.serializer(), value.showPlayerPositions)
        if (output.shouldEncodeElementDefault(descriptor, 31) || value.showTeamPositions != null) output.encodeNullableSerializableElement(descriptor, 31, Boolean.serializer(), value.showTeamPositions)
        if (output.shouldEncodeElementDefault(descriptor, 32) || value.segmentDuration != null) output.encodeNullableSerializableElement(descriptor, 32, Long.serializer(), value.segmentDuration)
        if (output.shouldEncodeElementDefault(descriptor, 33) || value.segmentCount != null) output.encodeNullableSerializableElement(descriptor, 33, Int.serializer(), value.segmentCount)
        if (output.shouldEncodeElementDefault(descriptor, 34) || value.positionGroups != null) output.encodeNullableSerializableElement(descriptor, 34, (s[34] as KSerializer<List<PositionGroupDto?>>), value.positionGroups)
        if (output.shouldEncodeElementDefault(descriptor, 35) || value.officials != null) output.encodeNullableSerializableElement(descriptor, 35, (s[35] as KSerializer<List<ProfileDto?>>), value.officials)
        // hasOnFieldTracking and hasExtraTime follow the same rule: false is written, null is
        // skipped unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 36) || value.hasOnFieldTracking != null) output.encodeNullableSerializableElement(descriptor, 36, Boolean.serializer(), value.hasOnFieldTracking)
        if (output.shouldEncodeElementDefault(descriptor, 37) || value.hasExtraTime != null) output.encodeNullableSerializableElement(descriptor, 37, Boolean.serializer(), value.hasExtraTime)
        if (output.shouldEncodeElementDefault(descriptor, 38) || value.groundConditions != null) output.encodeNullableSerializableElement(descriptor, 38, String.serializer(), value.groundConditions)
        if (output.shouldEncodeElementDefault(descriptor, 39) || value.dateModified != null) output.encodeNullableSerializableElement(descriptor, 39, String.serializer(), value.dateModified)
        if (output.shouldEncodeElementDefault(descriptor, 40) || value.competition != null) output.encodeNullableSerializableElement(descriptor, 40, CompetitionDtoSerializer, value.competition)
        // attendance as an Int is written whenever non-null, including zero.
        if (output.shouldEncodeElementDefault(descriptor, 41) || value.attendance != null) output.encodeNullableSerializableElement(descriptor, 41, Int.serializer(), value.attendance)
        if (output.shouldEncodeElementDefault(descriptor, 42) || value.animateMatchClock != null) output.encodeNullableSerializableElement(descriptor, 42, Boolean.serializer(), value.animateMatchClock)
        // siteUrl is the last element, matching the final index accepted by the decode loop.
        if (output.shouldEncodeElementDefault(descriptor, 43) || value.siteUrl != null) output.encodeNullableSerializableElement(descriptor, 43, SiteUrlDtoSerializer, value.siteUrl)
        // Closes the structure begun at the start so the format can emit the object's closing
        // token.
        output.endStructure(descriptor)
    }
}

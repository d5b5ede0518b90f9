/*
 * Converts TeamDto to and from any kotlinx.serialization format by treating it as a structure of
 * 48 optional, nullable elements addressed by index. The descriptor fixes each element's name and
 * index, and childSerializers gives the serializer for each index. deserialize and serialize walk
 * those same indices with matching serializers. Decoding collects values into locals and records
 * which indices appeared in two Int bitmasks before building a TeamDto. Encoding writes each
 * non-null property, or a null one when the format asks for default values, and the list elements
 * take their serializers from TeamDto.childSerializers, so that array's slots must line up with
 * these indices.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Singleton with no per-call state: each decode or encode keeps its values in locals, so one
 * instance serves every TeamDto. As a GeneratedSerializer it also reports childSerializers and
 * typeParametersSerializers, which describe the serializer behind each element index.
 */
object TeamDtoSerializer : GeneratedSerializer<TeamDto> {
  /**
   * The first argument is the serial name formats see for this type. The 48 passed must equal the
   * number of addElement calls below, because each call takes the next index. Every element is
   * added with isOptional = true, and deserialize leaves any element it never sees at null.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TeamDto", this, 48).apply {
        // Index follows call order: teamId is 0, name 1, and so on down to roundTitle at 47.
        // deserialize matches on these indices, serialize writes with them and childSerializers is
        // ordered by them, so inserting or reordering a call shifts every later index in all three
        // places.
        addElement("teamId", true)
        addElement("name", true)
        addElement("nickName", true)
        // Index 3 is a nested structure, read and written with ThemeDto.serializer().
        addElement("theme", true)
        addElement("hasPlayers", true)
        addElement("notificationsEnabled", true)
        addElement("score", true)
        addElement("odds", true)
        addElement("position", true)
        addElement("played", true)
        addElement("wins", true)
        addElement("lost", true)
        addElement("byes", true)
        addElement("drawn", true)
        addElement("pointsDifference", true)
        addElement("bonusPoints", true)
        addElement("points", true)
        addElement("movement", true)
        addElement("isSelected", true)
        addElement("lastFive", true)
        addElement("fullName", true)
        addElement("pointsFor", true)
        addElement("pointsAgainst", true)
        addElement("homeRecord", true)
        addElement("awayRecord", true)
        addElement("form", true)
        addElement("streak", true)
        addElement("averageWinningMargin", true)
        addElement("averageLosingMargin", true)
        addElement("goldenPoint", true)
        addElement("closeGames", true)
        // dayRecord at index 31 is the last element tracked in bitMask0 during decoding.
        addElement("dayRecord", true)
        // nightRecord at index 32 is the first element tracked in bitMask1.
        addElement("nightRecord", true)
        addElement("playersUsed", true)
        addElement("isPlayingLiveMatch", true)
        addElement("nextFixture", true)
        addElement("captainPlayerId", true)
        // players (37), coaches (38), recentForm (42), members (43), inPlayers (44) and outPlayers
        // (45) are the list elements whose serializers come from TeamDto.childSerializers at these
        // same indices.
        addElement("players", true)
        addElement("coaches", true)
        addElement("scoring", true)
        addElement("teamPosition", true)
        addElement("discipline", true)
        addElement("recentForm", true)
        addElement("members", true)
        addElement("inPlayers", true)
        addElement("outPlayers", true)
        addElement("roundId", true)
        // roundTitle closes the list at index 47, the 48th element.
        addElement("roundTitle", true)
      }

  /**
   * TeamDto has no type parameters, so there are no serializers to report.
   */
  @Suppress("UNCHECKED_CAST")
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  /**
   * Returns one serializer per descriptor index, in index order, each wrapped with .nullable
   * because every element here may be null. Example: entry 0 is the nullable Long serializer for
   * teamId, entry 3 the nullable ThemeDto serializer for theme, and entries 27 and 28 the nullable
   * Float serializers for the two margin elements.
   */
  @Suppress("UNCHECKED_CAST")
  override fun childSerializers(): Array<KSerializer<*>> {
    // The unchecked cast only retypes the array; each entry is cast back to its concrete list type
    // where it is used. The array is indexed at 37 to 45, so it must have at least 46 entries,
    // with the list serializers in those slots.
    val serializers: Array<KSerializer<Any>> = TeamDto.childSerializers as Array<KSerializer<Any>>
    // A new array is built on every call; its entry count and order must match the 48 descriptor
    // elements.
    return arrayOf(
        LongSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        ThemeDto.serializer().nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        FloatSerializer.nullable,
        FloatSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        BooleanSerializer.nullable,
        NextFixtureDto.serializer().nullable,
        LongSerializer.nullable,
        (serializers[37] as KSerializer<List<ProfileDto?>>).nullable,
        (serializers[38] as KSerializer<List<ProfileDto?>>).nullable,
        ScoringDto.serializer().nullable,
        StringSerializer.nullable,
        DisciplineDto.serializer().nullable,
        (serializers[42] as KSerializer<List<RecentFormDto?>>).nullable,
        (serializers[43] as KSerializer<List<ProfileDto?>>).nullable,
        (serializers[44] as KSerializer<List<PersonDto?>>).nullable,
        (serializers[45] as KSerializer<List<PersonDto?>>).nullable,
        LongSerializer.nullable,
        StringSerializer.nullable)
  }

  /**
   * Opens the structure and asks the decoder for element indices until it reports the end. Each
   * decoded value goes into the local for its index, and that index's bit is set. It then closes
   * the structure and passes all values plus both bitmasks to TeamDto's constructor. Keys may
   * arrive in any order; only the index decides where a value goes.
   */
  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): TeamDto {
    // Local copy of the descriptor property, reused for every decoder call below.
    val descriptor: SerialDescriptor = descriptor
    // Each local starts null, so an element that never appears in the input reaches the
    // constructor as null with its bit clear.
    var teamId: Long? = null
    var name: String? = null
    var nickName: String? = null
    var theme: ThemeDto? = null
    var hasPlayers: Boolean? = null
    var notificationsEnabled: Boolean? = null
    var score: Int? = null
    var odds: String? = null
    var position: Int? = null
    var played: Int? = null
    var wins: Int? = null
    var lost: Int? = null
    var byes: Int? = null
    var drawn: Int? = null
    var pointsDifference: Int? = null
    var bonusPoints: Int? = null
    var points: Int? = null
    var movement: String? = null
    var isSelected: Boolean? = null
    var lastFive: String? = null
    var fullName: String? = null
    var pointsFor: Int? = null
    var pointsAgainst: Int? = null
    var homeRecord: String? = null
    var awayRecord: String? = null
    var form: String? = null
    var streak: String? = null
    var averageWinningMargin: Float? = null
    var averageLosingMargin: Float? = null
    var goldenPoint: Int? = null
    var closeGames: Int? = null
    var dayRecord: String? = null
    var nightRecord: String? = null
    var playersUsed: Int? = null
    var isPlayingLiveMatch: Boolean? = null
    var nextFixture: NextFixtureDto? = null
    var captainPlayerId: Long? = null
    var players: List<ProfileDto?>? = null
    var coaches: List<ProfileDto?>? = null
    var scoring: ScoringDto? = null
    var teamPosition: String? = null
    var discipline: DisciplineDto? = null
    var recentForm: List<RecentFormDto?>? = null
    var members: List<ProfileDto?>? = null
    var inPlayers: List<PersonDto?>? = null
    var outPlayers: List<PersonDto?>? = null
    var roundId: Long? = null
    var roundTitle: String? = null
    // Bit i records that element i (0 to 31) was read, whether its value was null or not.
    var bitMask0: Int = 0
    // Bit i - 32 records elements 32 to 47, so only the low 16 bits can ever be set.
    var bitMask1: Int = 0
    // Must come before any element is read; the matching endStructure follows the loop.
    var input: CompositeDecoder = decoder.beginStructure(descriptor)
    // Fetched once per call and indexed only for the six list elements.
    val serializers: Array<KSerializer<Any>> = TeamDto.childSerializers as Array<KSerializer<Any>>
    // The result is ignored: elements are always read by index.
    input.decodeSequentially()
    // Runs until the decoder signals the end of the structure. An exception from any element read
    // leaves the loop and propagates out of deserialize without reaching endStructure.
    loop@ while (true) {
      // The decoder maps each incoming key to its descriptor index, so input order need not match
      // index order.
      val index: Int = input.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          // -1 is the decoder's end-of-structure signal, CompositeDecoder.DECODE_DONE.
          break@loop
        }

        0 -> {
          // The non-null LongSerializer is enough because decodeNullableSerializableElement
          // handles a null value itself. The current local is passed as the previous value, so if
          // a key occurs twice the second read receives the first result, and its return replaces
          // the local.
          teamId = input.decodeNullableSerializableElement(descriptor, 0, LongSerializer, teamId)
          // Bit 0 (0x1) marks teamId as seen.
          bitMask0 = bitMask0 or 0x1
        }

        1 -> {
          name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
          bitMask0 = bitMask0 or 0x2
        }

        2 -> {
          nickName = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, nickName)
          bitMask0 = bitMask0 or 0x4
        }

        3 -> {
          // Nested objects are decoded by their own serializer; a null in the input leaves theme
          // null but still sets its bit.
          theme = input.decodeNullableSerializableElement(descriptor, 3,
              ThemeDto.serializer(), theme)
          bitMask0 = bitMask0 or 0x8
        }

        4 -> {
          hasPlayers = input.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, hasPlayers)
          bitMask0 = bitMask0 or 0x10
        }

        5 -> {
          notificationsEnabled = input.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, notificationsEnabled)
          bitMask0 = bitMask0 or 0x20
        }

        6 -> {
          score = input.decodeNullableSerializableElement(descriptor, 6, IntSerializer, score)
          bitMask0 = bitMask0 or 0x40
        }

        7 -> {
          odds = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, odds)
          bitMask0 = bitMask0 or 0x80
        }

        8 -> {
          position = input.decodeNullableSerializableElement(descriptor, 8, IntSerializer, position)
          bitMask0 = bitMask0 or 0x100
        }

        9 -> {
          played = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, played)
          bitMask0 = bitMask0 or 0x200
        }

        10 -> {
          wins = input.decodeNullableSerializableElement(descriptor, 10, IntSerializer, wins)
          bitMask0 = bitMask0 or 0x400
        }

        11 -> {
          lost = input.decodeNullableSerializableElement(descriptor, 11, IntSerializer, lost)
          bitMask0 = bitMask0 or 0x800
        }

        12 -> {
          byes = input.decodeNullableSerializableElement(descriptor, 12, IntSerializer, byes)
          bitMask0 = bitMask0 or 0x1000
        }

        13 -> {
          drawn = input.decodeNullableSerializableElement(descriptor, 13, IntSerializer, drawn)
          bitMask0 = bitMask0 or 0x2000
        }

        14 -> {
          pointsDifference = input.decodeNullableSerializableElement(descriptor, 14, IntSerializer, pointsDifference)
          bitMask0 = bitMask0 or 0x4000
        }

        15 -> {
          bonusPoints = input.decodeNullableSerializableElement(descriptor, 15, IntSerializer, bonusPoints)
          bitMask0 = bitMask0 or 0x8000
        }

        16 -> {
          points = input.decodeNullableSerializableElement(descriptor, 16, IntSerializer, points)
          // Each mask value in bitMask0 is 1 shl index: index 16 gives 0x10000, which is 65536.
          bitMask0 = bitMask0 or 0x10000
        }

        17 -> {
          movement = input.decodeNullableSerializableElement(descriptor, 17, StringSerializer, movement)
          bitMask0 = bitMask0 or 0x20000
        }

        18 -> {
          isSelected = input.decodeNullableSerializableElement(descriptor, 18, BooleanSerializer, isSelected)
          bitMask0 = bitMask0 or 0x40000
        }

        19 -> {
          lastFive = input.decodeNullableSerializableElement(descriptor, 19, StringSerializer, lastFive)
          bitMask0 = bitMask0 or 0x80000
        }

        20 -> {
          fullName = input.decodeNullableSerializableElement(descriptor, 20, StringSerializer, fullName)
          bitMask0 = bitMask0 or 0x100000
        }

        21 -> {
          pointsFor = input.decodeNullableSerializableElement(descriptor, 21, IntSerializer, pointsFor)
          bitMask0 = bitMask0 or 0x200000
        }

        22 -> {
          pointsAgainst = input.decodeNullableSerializableElement(descriptor, 22, IntSerializer, pointsAgainst)
          bitMask0 = bitMask0 or 0x400000
        }

        23 -> {
          homeRecord = input.decodeNullableSerializableElement(descriptor, 23, StringSerializer, homeRecord)
          bitMask0 = bitMask0 or 0x800000
        }

        24 -> {
          awayRecord = input.decodeNullableSerializableElement(descriptor, 24, StringSerializer, awayRecord)
          bitMask0 = bitMask0 or 0x1000000
        }

        25 -> {
          form = input.decodeNullableSerializableElement(descriptor, 25, StringSerializer, form)
          bitMask0 = bitMask0 or 0x2000000
        }

        26 -> {
          streak = input.decodeNullableSerializableElement(descriptor, 26, StringSerializer, streak)
          bitMask0 = bitMask0 or 0x4000000
        }

        27 -> {
          // Margins are decoded as Float, matching the FloatSerializer entries at indices 27 and
          // 28 of childSerializers.
          averageWinningMargin = input.decodeNullableSerializableElement(descriptor, 27, FloatSerializer, averageWinningMargin)
          bitMask0 = bitMask0 or 0x8000000
        }

        28 -> {
          averageLosingMargin = input.decodeNullableSerializableElement(descriptor, 28, FloatSerializer, averageLosingMargin)
          bitMask0 = bitMask0 or 0x10000000
        }

        29 -> {
          goldenPoint = input.decodeNullableSerializableElement(descriptor, 29, IntSerializer, goldenPoint)
          bitMask0 = bitMask0 or 0x20000000
        }

        30 -> {
          closeGames = input.decodeNullableSerializableElement(descriptor, 30, IntSerializer, closeGames)
          bitMask0 = bitMask0 or 0x40000000
        }

        31 -> {
          dayRecord = input.decodeNullableSerializableElement(descriptor, 31, StringSerializer, dayRecord)
          // Written as 1 shl 31 because the hex literal for that bit does not fit in an Int. The
          // result is Int.MIN_VALUE, so bitMask0 turns negative once dayRecord is read, which
          // still means only bit 31.
          bitMask0 = bitMask0 or (1 shl 31)
        }

        32 -> {
          nightRecord = input.decodeNullableSerializableElement(descriptor, 32, StringSerializer, nightRecord)
          // From index 32 on, bits go into bitMask1 at position index - 32, so nightRecord sets
          // bit 0.
          bitMask1 = bitMask1 or 0x1
        }

        33 -> {
          playersUsed = input.decodeNullableSerializableElement(descriptor, 33, IntSerializer, playersUsed)
          bitMask1 = bitMask1 or 0x2
        }

        34 -> {
          isPlayingLiveMatch = input.decodeNullableSerializableElement(descriptor, 34, BooleanSerializer, isPlayingLiveMatch)
          bitMask1 = bitMask1 or 0x4
        }

        // nextFixture at index 35 is another nested structure, handled by its own serializer.
        35 -> {
          nextFixture = input.decodeNullableSerializableElement(descriptor, 35,
              NextFixtureDto.serializer(), nextFixture)
          bitMask1 = bitMask1 or 0x8
        }

        36 -> {
          captainPlayerId = input.decodeNullableSerializableElement(descriptor, 36, LongSerializer, captainPlayerId)
          bitMask1 = bitMask1 or 0x10
        }

        37 -> {
          // The list serializer comes from slot 37 of TeamDto.childSerializers. The trailing cast
          // restores the element type lost by the unchecked cast on the array.
          players = input.decodeNullableSerializableElement(descriptor, 37,
              (serializers[37] as KSerializer<List<ProfileDto?>>), players) as List<ProfileDto?>?
          bitMask1 = bitMask1 or 0x20
        }

        38 -> {
          coaches = input.decodeNullableSerializableElement(descriptor, 38,
              (serializers[38] as KSerializer<List<ProfileDto?>>), coaches) as List<ProfileDto?>?
          bitMask1 = bitMask1 or 0x40
        }

        39 -> {
          scoring = input.decodeNullableSerializableElement(descriptor, 39,
              ScoringDto.serializer(), scoring)
          bitMask1 = bitMask1 or 0x80
        }

        40 -> {
          teamPosition = input.decodeNullableSerializableElement(descriptor, 40, StringSerializer, teamPosition)
          // Example of the offset: teamPosition is index 40, 40 - 32 = 8, so it sets 1 shl 8 =
          // 0x100 in bitMask1.
          bitMask1 = bitMask1 or 0x100
        }

        41 -> {
          discipline = input.decodeNullableSerializableElement(descriptor, 41,
              DisciplineDto.serializer(), discipline)
          bitMask1 = bitMask1 or 0x200
        }

        42 -> {
          // recentForm holds RecentFormDto items, unlike the ProfileDto and PersonDto lists around
          // it, so slot 42 must hold a serializer for that type.
          recentForm = input.decodeNullableSerializableElement(descriptor, 42,
              (serializers[42] as KSerializer<List<RecentFormDto?>>), recentForm) as List<RecentFormDto?>?
          bitMask1 = bitMask1 or 0x400
        }

        43 -> {
          members = input.decodeNullableSerializableElement(descriptor, 43,
              (serializers[43] as KSerializer<List<ProfileDto?>>), members) as List<ProfileDto?>?
          bitMask1 = bitMask1 or 0x800
        }

        44 -> {
          inPlayers = input.decodeNullableSerializableElement(descriptor, 44,
              (serializers[44] as KSerializer<List<PersonDto?>>), inPlayers) as List<PersonDto?>?
          bitMask1 = bitMask1 or 0x1000
        }

        45 -> {
          outPlayers = input.decodeNullableSerializableElement(descriptor, 45,
              (serializers[45] as KSerializer<List<PersonDto?>>), outPlayers) as List<PersonDto?>?
          bitMask1 = bitMask1 or 0x2000
        }

        46 -> {
          roundId = input.decodeNullableSerializableElement(descriptor, 46, LongSerializer, roundId)
          bitMask1 = bitMask1 or 0x4000
        }

        47 -> {
          roundTitle = input.decodeNullableSerializableElement(descriptor, 47, StringSerializer, roundTitle)
          // Index 47 is bit 15 (0x8000), the highest bit bitMask1 uses. With every element
          // present, bitMask1 equals 0xFFFF (65535) and bitMask0 equals -1.
          bitMask1 = bitMask1 or 0x8000
        }

        else -> {
          // Any index other than -1 and 0 to 47 ends decoding with UnknownFieldException carrying
          // that index.
          throw UnknownFieldException(index)
        }
      }
    }
    // Called only after the end signal, once every element has been consumed; it pairs with
    // beginStructure above.
    input.endStructure(descriptor)
    // All 48 values go to the constructor that also takes bitMask0, bitMask1 and a serialization
    // marker, passed as null here. This hands the record of which indices were read to the new
    // object along with the values.
    return TeamDto(
        bitMask0 = bitMask0,
        bitMask1 = bitMask1,
        teamId = teamId,
        name = name,
        nickName = nickName,
        theme = theme,
        hasPlayers = hasPlayers,
        notificationsEnabled = notificationsEnabled,
        score = score,
        odds = odds,
        position = position,
        played = played,
        wins = wins,
        lost = lost,
        byes = byes,
        drawn = drawn,
        pointsDifference = pointsDifference,
        bonusPoints = bonusPoints,
        points = points,
        movement = movement,
        isSelected = isSelected,
        lastFive = lastFive,
        fullName = fullName,
        pointsFor = pointsFor,
        pointsAgainst = pointsAgainst,
        homeRecord = homeRecord,
        awayRecord = awayRecord,
        form = form,
        streak = streak,
        averageWinningMargin = averageWinningMargin,
        averageLosingMargin = averageLosingMargin,
        goldenPoint = goldenPoint,
        closeGames = closeGames,
        dayRecord = dayRecord,
        nightRecord = nightRecord,
        playersUsed = playersUsed,
        isPlayingLiveMatch = isPlayingLiveMatch,
        nextFixture = nextFixture,
        captainPlayerId = captainPlayerId,
        players = players,
        coaches = coaches,
        scoring = scoring,
        teamPosition = teamPosition,
        discipline = discipline,
        recentForm = recentForm,
        members = members,
        inPlayers = inPlayers,
        outPlayers = outPlayers,
        roundId = roundId,
        roundTitle = roundTitle,
        serializationConstructorMarker = null)
  }

  /**
   * Writes the element at each index from 0 to 47, in that order. An element is written when its
   * property is non-null or when the format says default values should be written; otherwise it is
   * left out of the output entirely. Because of this order, formats that keep element order emit
   * teamId first and roundTitle last.
   */
  override fun serialize(encoder: Encoder, `value`: TeamDto) {
    val descriptor: SerialDescriptor = descriptor
    // Opens the structure before any element is written; endStructure at the end closes it.
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    // Only slots 37, 38 and 42 to 45 are read, for the list properties.
    val serializers: Array<KSerializer<Any>> = TeamDto.childSerializers as Array<KSerializer<Any>>
    val teamId: Long? = `value`.teamId
    // Example: with a format that does not encode defaults, teamId = null is skipped and teamId =
    // 7 is written. When shouldEncodeElementDefault returns true, teamId = null is written as an
    // explicit null. Every element below follows this same rule.
    if (output.shouldEncodeElementDefault(descriptor, 0) || teamId != null) {
      output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, teamId)
    }
    val name: String? = `value`.name
    if (output.shouldEncodeElementDefault(descriptor, 1) || name != null) {
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
    }
    val nickName: String? = `value`.nickName
    if (output.shouldEncodeElementDefault(descriptor, 2) || nickName != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, nickName)
    }
    val theme: ThemeDto? = `value`.theme
    if (output.shouldEncodeElementDefault(descriptor, 3) || theme != null) {
      // Nested objects are handed to their own serializer, which writes them as a sub-structure.
      output.encodeNullableSerializableElement(descriptor, 3, ThemeDto.serializer(), theme)
    }
    val hasPlayers: Boolean? = `value`.hasPlayers
    if (output.shouldEncodeElementDefault(descriptor, 4) || hasPlayers != null) {
      output.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, hasPlayers)
    }
    val notificationsEnabled: Boolean? = `value`.notificationsEnabled
    if (output.shouldEncodeElementDefault(descriptor, 5) || notificationsEnabled != null) {
      output.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, notificationsEnabled)
    }
    val score: Int? = `value`.score
    if (output.shouldEncodeElementDefault(descriptor, 6) || score != null) {
      output.encodeNullableSerializableElement(descriptor, 6, IntSerializer, score)
    }
    val odds: String? = `value`.odds
    if (output.shouldEncodeElementDefault(descriptor, 7) || odds != null) {
      output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, odds)
    }
    val position: Int? = `value`.position
    if (output.shouldEncodeElementDefault(descriptor, 8) || position != null) {
      output.encodeNullableSerializableElement(descriptor, 8, IntSerializer, position)
    }
    val played: Int? = `value`.played
    if (output.shouldEncodeElementDefault(descriptor, 9) || played != null) {
      output.encodeNullableSerializableElement(descriptor, 9, IntSerializer, played)
    }
    val wins: Int? = `value`.wins
    if (output.shouldEncodeElementDefault(descriptor, 10) || wins != null) {
      output.encodeNullableSerializableElement(descriptor, 10, IntSerializer, wins)
    }
    val lost: Int? = `value`.lost
    if (output.shouldEncodeElementDefault(descriptor, 11) || lost != null) {
      output.encodeNullableSerializableElement(descriptor, 11, IntSerializer, lost)
    }
    val byes: Int? = `value`.byes
    if (output.shouldEncodeElementDefault(descriptor, 12) || byes != null) {
      output.encodeNullableSerializableElement(descriptor, 12, IntSerializer, byes)
    }
    val drawn: Int? = `value`.drawn
    if (output.shouldEncodeElementDefault(descriptor, 13) || drawn != null) {
      output.encodeNullableSerializableElement(descriptor, 13, IntSerializer, drawn)
    }
    val pointsDifference: Int? = `value`.pointsDifference
    if (output.shouldEncodeElementDefault(descriptor, 14) || pointsDifference != null) {
      output.encodeNullableSerializableElement(descriptor, 14, IntSerializer, pointsDifference)
    }
    val bonusPoints: Int? = `value`.bonusPoints
    if (output.shouldEncodeElementDefault(descriptor, 15) || bonusPoints != null) {
      output.encodeNullableSerializableElement(descriptor, 15, IntSerializer, bonusPoints)
    }
    val points: Int? = `value`.points
    if (output.shouldEncodeElementDefault(descriptor, 16) || points != null) {
      output.encodeNullableSerializableElement(descriptor, 16, IntSerializer, points)
    }
    val movement: String? = `value`.movement
    if (output.shouldEncodeElementDefault(descriptor, 17) || movement != null) {
      output.encodeNullableSerializableElement(descriptor, 17, StringSerializer, movement)
    }
    val isSelected: Boolean? = `value`.isSelected
    if (output.shouldEncodeElementDefault(descriptor, 18) || isSelected != null) {
      output.encodeNullableSerializableElement(descriptor, 18, BooleanSerializer, isSelected)
    }
    val lastFive: String? = `value`.lastFive
    if (output.shouldEncodeElementDefault(descriptor, 19) || lastFive != null) {
      output.encodeNullableSerializableElement(descriptor, 19, StringSerializer, lastFive)
    }
    val fullName: String? = `value`.fullName
    if (output.shouldEncodeElementDefault(descriptor, 20) || fullName != null) {
      output.encodeNullableSerializableElement(descriptor, 20, StringSerializer, fullName)
    }
    val pointsFor: Int? = `value`.pointsFor
    if (output.shouldEncodeElementDefault(descriptor, 21) || pointsFor != null) {
      output.encodeNullableSerializableElement(descriptor, 21, IntSerializer, pointsFor)
    }
    val pointsAgainst: Int? = `value`.pointsAgainst
    if (output.shouldEncodeElementDefault(descriptor, 22) || pointsAgainst != null) {
      output.encodeNullableSerializableElement(descriptor, 22, IntSerializer, pointsAgainst)
    }
    val homeRecord: String? = `value`.homeRecord
    if (output.shouldEncodeElementDefault(descriptor, 23) || homeRecord != null) {
      output.encodeNullableSerializableElement(descriptor, 23, StringSerializer, homeRecord)
    }
    val awayRecord: String? = `value`.awayRecord
    if (output.shouldEncodeElementDefault(descriptor, 24) || awayRecord != null) {
      output.encodeNullableSerializableElement(descriptor, 24, StringSerializer, awayRecord)
    }
    val form: String? = `value`.form
    if (output.shouldEncodeElementDefault(descriptor, 25) || form != null) {
      output.encodeNullableSerializableElement(descriptor, 25, StringSerializer, form)
    }
    val streak: String? = `value`.streak
    if (output.shouldEncodeElementDefault(descriptor, 26) || streak != null) {
      output.encodeNullableSerializableElement(descriptor, 26, StringSerializer, streak)
    }
    val averageWinningMargin: Float? = `value`.averageWinningMargin
    if (output.shouldEncodeElementDefault(descriptor, 27) || averageWinningMargin != null) {
      // Margin values are written with FloatSerializer, the same type used to read them.
      output.encodeNullableSerializableElement(descriptor, 27, FloatSerializer, averageWinningMargin)
    }
    val averageLosingMargin: Float? = `value`.averageLosingMargin
    if (output.shouldEncodeElementDefault(descriptor, 28) || averageLosingMargin != null) {
      output.encodeNullableSerializableElement(descriptor, 28, FloatSerializer, averageLosingMargin)
    }
    val goldenPoint: Int? = `value`.goldenPoint
    if (output.shouldEncodeElementDefault(descriptor, 29) || goldenPoint != null) {
      output.encodeNullableSerializableElement(descriptor, 29, IntSerializer, goldenPoint)
    }
    val closeGames: Int? = `value`.closeGames
    if (output.shouldEncodeElementDefault(descriptor, 30) || closeGames != null) {
      output.encodeNullableSerializableElement(descriptor, 30, IntSerializer, closeGames)
    }
    val dayRecord: String? = `value`.dayRecord
    if (output.shouldEncodeElementDefault(descriptor, 31) || dayRecord != null) {
      output.encodeNullableSerializableElement(descriptor, 31, StringSerializer, dayRecord)
    }
    val nightRecord: String? = `value`.nightRecord
    if (output.shouldEncodeElementDefault(descriptor, 32) || nightRecord != null) {
      output.encodeNullableSerializableElement(descriptor, 32, StringSerializer, nightRecord)
    }
    val playersUsed: Int? = `value`.playersUsed
    if (output.shouldEncodeElementDefault(descriptor, 33) || playersUsed != null) {
      output.encodeNullableSerializableElement(descriptor, 33, IntSerializer, playersUsed)
    }
    val isPlayingLiveMatch: Boolean? = `value`.isPlayingLiveMatch
    if (output.shouldEncodeElementDefault(descriptor, 34) || isPlayingLiveMatch != null) {
      output.encodeNullableSerializableElement(descriptor, 34, BooleanSerializer, isPlayingLiveMatch)
    }
    val nextFixture: NextFixtureDto? = `value`.nextFixture
    if (output.shouldEncodeElementDefault(descriptor, 35) || nextFixture != null) {
      output.encodeNullableSerializableElement(descriptor, 35, NextFixtureDto.serializer(), nextFixture)
    }
    val captainPlayerId: Long? = `value`.captainPlayerId
    if (output.shouldEncodeElementDefault(descriptor, 36) || captainPlayerId != null) {
      output.encodeNullableSerializableElement(descriptor, 36, LongSerializer, captainPlayerId)
    }
    val players: List<ProfileDto?>? = `value`.players
    if (output.shouldEncodeElementDefault(descriptor, 37) || players != null) {
      // This is the same slot 37 used in deserialize and childSerializers, so the list is written
      // and read with one serializer.
      output.encodeNullableSerializableElement(descriptor, 37, (serializers[37] as KSerializer<List<ProfileDto?>>), players)
    }
    val coaches: List<ProfileDto?>? = `value`.coaches
    if (output.shouldEncodeElementDefault(descriptor, 38) || coaches != null) {
      output.encodeNullableSerializableElement(descriptor, 38, (serializers[38] as KSerializer<List<ProfileDto?>>), coaches)
    }
    val scoring: ScoringDto? = `value`.scoring
    if (output.shouldEncodeElementDefault(descriptor, 39) || scoring != null) {
      output.encodeNullableSerializableElement(descriptor, 39, ScoringDto.serializer(), scoring)
    }
    val teamPosition: String? = `value`.teamPosition
    if (output.shouldEncodeElementDefault(descriptor, 40) || teamPosition != null) {
      output.encodeNullableSerializableElement(descriptor, 40, StringSerializer, teamPosition)
    }
    val discipline: DisciplineDto? = `value`.discipline
    if (output.shouldEncodeElementDefault(descriptor, 41) || discipline != null) {
      output.encodeNullableSerializableElement(descriptor, 41, DisciplineDto.serializer(), discipline)
    }
    val recentForm: List<RecentFormDto?>? = `value`.recentForm
    if (output.shouldEncodeElementDefault(descriptor, 42) || recentForm != null) {
      output.encodeNullableSerializableElement(descriptor, 42, (serializers[42] as KSerializer<List<RecentFormDto?>>), recentForm)
    }
    val members: List<ProfileDto?>? = `value`.members
    if (output.shouldEncodeElementDefault(descriptor, 43) || members != null) {
      output.encodeNullableSerializableElement(descriptor, 43, (serializers[43] as KSerializer<List<ProfileDto?>>), members)
    }
    val inPlayers: List<PersonDto?>? = `value`.inPlayers
    if (output.shouldEncodeElementDefault(descriptor, 44) || inPlayers != null) {
      output.encodeNullableSerializableElement(descriptor, 44, (serializers[44] as KSerializer<List<PersonDto?>>), inPlayers)
    }
    val outPlayers: List<PersonDto?>? = `value`.outPlayers
    if (output.shouldEncodeElementDefault(descriptor, 45) || outPlayers != null) {
      output.encodeNullableSerializableElement(descriptor, 45, (serializers[45] as KSerializer<List<PersonDto?>>), outPlayers)
    }
    val roundId: Long? = `value`.roundId
    if (output.shouldEncodeElementDefault(descriptor, 46) || roundId != null) {
      output.encodeNullableSerializableElement(descriptor, 46, LongSerializer, roundId)
    }
    val roundTitle: String? = `value`.roundTitle
    if (output.shouldEncodeElementDefault(descriptor, 47) || roundTitle != null) {
      // roundTitle at index 47 is the last element written.
      output.encodeNullableSerializableElement(descriptor, 47, StringSerializer, roundTitle)
    }
    // Must follow the last element; it pairs with beginStructure above.
    output.endStructure(descriptor)
  }
}

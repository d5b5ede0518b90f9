// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Converts ProfileDto to and from any kotlinx.serialization format through a descriptor of 41
 * optional elements, whose positions are the indices used everywhere else in this object.
 * deserialize asks the decoder for element indices one at a time, keeps each decoded value in a
 * local, records which indices arrived in two 32-bit masks, and then hands the masks and all
 * values to a ProfileDto constructor. serialize walks the same indices in ascending order and
 * writes each property unless it is null and the encoder is skipping defaults. childSerializers
 * reports one serializer per index, taking the five list-typed ones from
 * ProfileDto.childSerializers. The descriptor, that array, the when branches and the encode calls
 * must agree index by index, so an element added or moved in one place must be changed in all
 * four.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ProfileDtoSerializer : GeneratedSerializer<ProfileDto> {
    /**
     * Passing this object lets the descriptor get its element descriptors from childSerializers
     * when they are asked for. The count 41 sizes the descriptor's element tables, so it must
     * equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ProfileDto", this, 41).apply {
        // Each addElement takes the next free index, starting at 0 with profileId. The true flag
        // marks the key optional, so an input without it is not rejected as missing a field.
        // Inserting or removing a line here renumbers every later element.
        addElement("profileId", true)
        addElement("playerId", true)
        addElement("position", true)
        addElement("headImage", true)
        addElement("headImageUrl", true)
        addElement("url", true)
        addElement("firstName", true)
        addElement("lastName", true)
        addElement("clubs", true)
        addElement("previousClubs", true)
        addElement("repHonours", true)
        addElement("competition", true)
        addElement("nickname", true)
        addElement("favouriteClub", true)
        addElement("favouriteFood", true)
        addElement("childhoodDream", true)
        addElement("isOnField", true)
        addElement("isCaptain", true)
        addElement("number", true)
        addElement("bodyImage", true)
        addElement("imageUrl", true)
        addElement("type", true)
        addElement("height", true)
        addElement("weight", true)
        addElement("debutClub", true)
        addElement("debutClubOpposition", true)
        addElement("debutClubDate", true)
        addElement("debutClubRound", true)
        addElement("debutClubRoundDescription", true)
        addElement("age", true)
        addElement("yearCommenced", true)
        // retirementYear is index 31, the last element whose presence bit fits in bitMask0.
        addElement("retirementYear", true)
        // juniorClubs is index 32, the first element tracked in bitMask1 rather than bitMask0.
        addElement("juniorClubs", true)
        addElement("competitionCount", true)
        addElement("birthPlace", true)
        addElement("dateOfBirth", true)
        addElement("biography", true)
        addElement("currentSeasonStats", true)
        addElement("careerStats", true)
        addElement("quotes", true)
        // teamId is index 40, the last element, which makes 41 in all and matches the count given
        // to the descriptor.
        addElement("teamId", true)
    }
    /**
     * Returns the 41 element serializers in descriptor index order, and each is wrapped as
     * nullable because every property can be null. The descriptor reads this array to describe
     * each element, so entry n must describe the same type that deserialize and serialize use for
     * index n.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The list-typed elements at indices 8, 9, 10, 32 and 39 reuse the serializers that
        // ProfileDto.childSerializers holds at the same positions. The built-in serializers cover
        // every other element.
        val serializers = ProfileDto.childSerializers;
        // The casts to KSerializer<Any> are needed because the array holds KSerializer<*>, and
        // nullable is only defined for a serializer of a non-null type. Indices 37 and 38 use
        // StatListingDto.serializer() directly rather than an array entry.
        return arrayOf<KSerializer<*>>(Long.serializer().nullable, Long.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, (serializers[8] as KSerializer<Any>).nullable, (serializers[9] as KSerializer<Any>).nullable, (serializers[10] as KSerializer<Any>).nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable, Boolean.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, (serializers[32] as KSerializer<Any>).nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, StatListingDto.serializer().nullable, StatListingDto.serializer().nullable, (serializers[39] as KSerializer<Any>).nullable, Long.serializer().nullable);
    }
    /**
     * Reads one object and returns a ProfileDto. A key the input lacks leaves its property null
     * and its presence bit clear. If the decoder reports an index above 40, the method throws
     * UnknownFieldException and builds nothing.
     */
    override fun deserialize(decoder: Decoder): ProfileDto {
        // The CompositeDecoder returned here reads every element, and it must be closed with
        // endStructure after the loop.
        val plugin_generated_serializer_decoder = decoder.beginStructure(descriptor);
        // Fetched once and read again in the list branches of the when below.
        val serializers = ProfileDto.childSerializers;
        plugin_generated_serializer_decoder.decodeSequentially();
        // Every local starts as null, so a key the input never supplies reaches the constructor as
        // null.
        var profileId: Long? = null;
        var playerId: Long? = null;
        var position: String? = null;
        var headImage: String? = null;
        var headImageUrl: String? = null;
        var url: String? = null;
        var firstName: String? = null;
        var lastName: String? = null;
        var clubs: List<String?>? = null;
        var previousClubs: List<String?>? = null;
        var repHonours: List<String?>? = null;
        var competition: String? = null;
        var nickname: String? = null;
        var favouriteClub: String? = null;
        var favouriteFood: String? = null;
        var childhoodDream: String? = null;
        var isOnField: Boolean? = null;
        var isCaptain: Boolean? = null;
        var number: Int? = null;
        var bodyImage: String? = null;
        var imageUrl: String? = null;
        var type: String? = null;
        var height: Int? = null;
        var weight: Int? = null;
        var debutClub: String? = null;
        var debutClubOpposition: String? = null;
        var debutClubDate: String? = null;
        var debutClubRound: Int? = null;
        var debutClubRoundDescription: String? = null;
        var age: Int? = null;
        var yearCommenced: Int? = null;
        var retirementYear: Int? = null;
        var juniorClubs: List<String?>? = null;
        var competitionCount: Int? = null;
        var birthPlace: String? = null;
        var dateOfBirth: String? = null;
        var biography: String? = null;
        var currentSeasonStats: StatListingDto? = null;
        var careerStats: StatListingDto? = null;
        var quotes: List<QuoteDto?>? = null;
        var teamId: Long? = null;
        // Bit n is set once element n (0 to 31) has been decoded, using the value 1 shl n, for
        // example 1024 for index 10 (repHonours).
        var bitMask0 = 0;
        // Bit n - 32 is set once element n (32 to 40) has been decoded. For example, index 33
        // (competitionCount) sets the value 2.
        var bitMask1 = 0;
        var decoding = true;
        // Repeats until the decoder reports the end of the structure. The loop stops only through
        // the -1 branch or an exception.
        while (decoding) {
            // Indices come back in the order the elements appear in the input, not in descriptor
            // order. An index can also repeat if the input repeats a key.
            val index = plugin_generated_serializer_decoder.decodeElementIndex(descriptor);
            when (index) {
                -1 -> {
                    // -1 is the decoder's end-of-structure signal (CompositeDecoder.DECODE_DONE).
                    // Reaching it is the only way the loop finishes normally.
                    decoding = false;
                }
                0 -> {
                    // The current local is passed in as the previous value, so if profileId
                    // arrives twice the decoder gets the earlier value back and its result
                    // replaces the local. On the first arrival the previous value is null.
                    profileId = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), profileId);
                    // Marks index 0 as present. An explicit null in the input still sets the bit,
                    // because the bit records that the key was read, not that its value is
                    // non-null.
                    bitMask0 = bitMask0 or 1;
                }
                1 -> {
                    playerId = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), playerId);
                    bitMask0 = bitMask0 or 2;
                }
                2 -> {
                    position = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), position);
                    bitMask0 = bitMask0 or 4;
                }
                3 -> {
                    headImage = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), headImage);
                    bitMask0 = bitMask0 or 8;
                }
                4 -> {
                    headImageUrl = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), headImageUrl);
                    bitMask0 = bitMask0 or 16;
                }
                5 -> {
                    url = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), url);
                    bitMask0 = bitMask0 or 32;
                }
                6 -> {
                    firstName = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), firstName);
                    bitMask0 = bitMask0 or 64;
                }
                7 -> {
                    lastName = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), lastName);
                    bitMask0 = bitMask0 or 128;
                }
                8 -> {
                    // The element serializer is cast to the list type without a runtime check, so
                    // the element types of the decoded list are not verified here. The result is
                    // cast back to the local's type.
                    clubs = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 8, (serializers[8] as KSerializer<List<String?>>), clubs) as List<String?>?;
                    // 256 is 1 shl 8, the presence bit for clubs.
                    bitMask0 = bitMask0 or 256;
                }
                9 -> {
                    previousClubs = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 9, (serializers[9] as KSerializer<List<String?>>), previousClubs) as List<String?>?;
                    bitMask0 = bitMask0 or 512;
                }
                10 -> {
                    repHonours = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 10, (serializers[10] as KSerializer<List<String?>>), repHonours) as List<String?>?;
                    bitMask0 = bitMask0 or 1024;
                }
                11 -> {
                    competition = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), competition);
                    bitMask0 = bitMask0 or 2048;
                }
                12 -> {
                    nickname = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), nickname);
                    bitMask0 = bitMask0 or 4096;
                }
                13 -> {
                    favouriteClub = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), favouriteClub);
                    bitMask0 = bitMask0 or 8192;
                }
                14 -> {
                    favouriteFood = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), favouriteFood);
                    bitMask0 = bitMask0 or 16384;
                }
                15 -> {
                    childhoodDream = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 15, String.serializer(), childhoodDream);
                    bitMask0 = bitMask0 or 32768;
                }
                16 -> {
                    isOnField = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), isOnField);
                    bitMask0 = bitMask0 or 65536;
                }
                17 -> {
                    isCaptain = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), isCaptain);
                    bitMask0 = bitMask0 or 131072;
                }
                18 -> {
                    number = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 18, Int.serializer(), number);
                    bitMask0 = bitMask0 or 262144;
                }
                19 -> {
                    bodyImage = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 19, String.serializer(), bodyImage);
                    bitMask0 = bitMask0 or 524288;
                }
                20 -> {
                    imageUrl = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 20, String.serializer(), imageUrl);
                    bitMask0 = bitMask0 or 1048576;
                }
                21 -> {
                    type = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 21, String.serializer(), type);
                    bitMask0 = bitMask0 or 2097152;
                }
                22 -> {
                    height = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 22, Int.serializer(), height);
                    bitMask0 = bitMask0 or 4194304;
                }
                23 -> {
                    weight = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 23, Int.serializer(), weight);
                    bitMask0 = bitMask0 or 8388608;
                }
                24 -> {
                    debutClub = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 24, String.serializer(), debutClub);
                    bitMask0 = bitMask0 or 16777216;
                }
                25 -> {
                    debutClubOpposition = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 25, String.serializer(), debutClubOpposition);
                    bitMask0 = bitMask0 or 33554432;
                }
                26 -> {
                    debutClubDate = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 26, String.serializer(), debutClubDate);
                    bitMask0 = bitMask0 or 67108864;
                }
                27 -> {
                    debutClubRound = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 27, Int.serializer(), debutClubRound);
                    bitMask0 = bitMask0 or 134217728;
                }
                28 -> {
                    debutClubRoundDescription = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 28, String.serializer(), debutClubRoundDescription);
                    bitMask0 = bitMask0 or 268435456;
                }
                29 -> {
                    age = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 29, Int.serializer(), age);
                    bitMask0 = bitMask0 or 536870912;
                }
                30 -> {
                    yearCommenced = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 30, Int.serializer(), yearCommenced);
                    bitMask0 = bitMask0 or 1073741824;
                }
                31 -> {
                    retirementYear = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 31, Int.serializer(), retirementYear);
                    // 1 shl 31 sets only the sign bit, which as an Int is Int.MIN_VALUE. If all 32
                    // of the first elements arrive, bitMask0 ends at -1, with every bit set.
                    bitMask0 = bitMask0 or Int.MIN_VALUE;
                }
                32 -> {
                    juniorClubs = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 32, (serializers[32] as KSerializer<List<String?>>), juniorClubs) as List<String?>?;
                    // The bit restarts at 1 because index 32 maps to bit 0 of the second mask.
                    bitMask1 = bitMask1 or 1;
                }
                33 -> {
                    competitionCount = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 33, Int.serializer(), competitionCount);
                    // 2 is 1 shl (33 - 32).
                    bitMask1 = bitMask1 or 2;
                }
                34 -> {
                    birthPlace = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 34, String.serializer(), birthPlace);
                    bitMask1 = bitMask1 or 4;
                }
                35 -> {
                    dateOfBirth = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 35, String.serializer(), dateOfBirth);
                    bitMask1 = bitMask1 or 8;
                }
                36 -> {
                    biography = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 36, String.serializer(), biography);
                    bitMask1 = bitMask1 or 16;
                }
                37 -> {
                    // currentSeasonStats is a nested object. Its own serializer reads the whole
                    // nested structure as a single element here.
                    currentSeasonStats = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 37, StatListingDto.serializer(), currentSeasonStats);
                    bitMask1 = bitMask1 or 32;
                }
                38 -> {
                    careerStats = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 38, StatListingDto.serializer(), careerStats);
                    bitMask1 = bitMask1 or 64;
                }
                39 -> {
                    // quotes goes through the array serializer at index 39 and the same unchecked
                    // list casts as the other list elements.
                    quotes = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 39, (serializers[39] as KSerializer<List<QuoteDto?>>), quotes) as List<QuoteDto?>?;
                    bitMask1 = bitMask1 or 128;
                }
                40 -> {
                    teamId = plugin_generated_serializer_decoder.decodeNullableSerializableElement(descriptor, 40, Long.serializer(), teamId);
                    // 256 is 1 shl (40 - 32). With every key present bitMask1 ends at 511. With
                    // only profileId and teamId present, the masks end at 1 and 256.
                    bitMask1 = bitMask1 or 256;
                }
                else -> throw UnknownFieldException(index);
            }
        }
        // Runs only after the -1 index, and it lets the decoder finish reading the object. An
        // exception thrown inside the loop skips this call.
        plugin_generated_serializer_decoder.endStructure(descriptor);
        // The two masks come first, then the 41 values in descriptor index order. The ProfileDto
        // constructor's parameter list must keep that exact order, because positions, not names,
        // carry the values here.
        return ProfileDto(bitMask0, bitMask1, profileId, playerId, position, headImage, headImageUrl, url, firstName, lastName, clubs, previousClubs, repHonours, competition, nickname, favouriteClub, favouriteFood, childhoodDream, isOnField, isCaptain, number, bodyImage, imageUrl, type, height, weight, debutClub, debutClubOpposition, debutClubDate, debutClubRound, debutClubRoundDescription, age, yearCommenced, retirementYear, juniorClubs, competitionCount, birthPlace, dateOfBirth, biography, currentSeasonStats, careerStats, quotes, teamId);
    }
    /**
     * Writes the properties in ascending index order inside one structure. Each element's
     * serializer matches the one childSerializers reports at that index.
     */
    override fun serialize(encoder: Encoder, obj: ProfileDto) {
        // Every element below is written through this CompositeEncoder, which must be closed with
        // endStructure once all 41 checks have run.
        val container: CompositeEncoder = encoder.beginStructure(descriptor);
        // An element is written when defaults are encoded or when it is not null.
        if (container.shouldEncodeElementDefault(descriptor, 0) || obj.profileId != null) {
            // With defaults skipped, a ProfileDto whose only non-null property is profileId is
            // written as element 0 alone. With defaults encoded, all 41 elements are written and
            // the null ones are written as nulls.
            container.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), obj.profileId);
        }
        if (container.shouldEncodeElementDefault(descriptor, 1) || obj.playerId != null) {
            container.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), obj.playerId);
        }
        if (container.shouldEncodeElementDefault(descriptor, 2) || obj.position != null) {
            container.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj.position);
        }
        if (container.shouldEncodeElementDefault(descriptor, 3) || obj.headImage != null) {
            container.encodeNullableSerializableElement(descriptor, 3, String.serializer(), obj.headImage);
        }
        if (container.shouldEncodeElementDefault(descriptor, 4) || obj.headImageUrl != null) {
            container.encodeNullableSerializableElement(descriptor, 4, String.serializer(), obj.headImageUrl);
        }
        if (container.shouldEncodeElementDefault(descriptor, 5) || obj.url != null) {
            container.encodeNullableSerializableElement(descriptor, 5, String.serializer(), obj.url);
        }
        if (container.shouldEncodeElementDefault(descriptor, 6) || obj.firstName != null) {
            container.encodeNullableSerializableElement(descriptor, 6, String.serializer(), obj.firstName);
        }
        if (container.shouldEncodeElementDefault(descriptor, 7) || obj.lastName != null) {
            container.encodeNullableSerializableElement(descriptor, 7, String.serializer(), obj.lastName);
        }
        // Fetched here because element 8 is the first that needs an entry from
        // ProfileDto.childSerializers. The same array serves indices 9, 10, 32 and 39.
        val serializers = ProfileDto.childSerializers;
        if (container.shouldEncodeElementDefault(descriptor, 8) || obj.clubs != null) {
            // The cast to KSerializer<Any> lets the nullable property be passed to
            // encodeNullableSerializableElement, which writes a null without calling the list
            // serializer.
            container.encodeNullableSerializableElement(descriptor, 8, serializers[8] as KSerializer<Any>, obj.clubs);
        }
        if (container.shouldEncodeElementDefault(descriptor, 9) || obj.previousClubs != null) {
            container.encodeNullableSerializableElement(descriptor, 9, serializers[9] as KSerializer<Any>, obj.previousClubs);
        }
        if (container.shouldEncodeElementDefault(descriptor, 10) || obj.repHonours != null) {
            container.encodeNullableSerializableElement(descriptor, 10, serializers[10] as KSerializer<Any>, obj.repHonours);
        }
        if (container.shouldEncodeElementDefault(descriptor, 11) || obj.competition != null) {
            container.encodeNullableSerializableElement(descriptor, 11, String.serializer(), obj.competition);
        }
        if (container.shouldEncodeElementDefault(descriptor, 12) || obj.nickname != null) {
            container.encodeNullableSerializableElement(descriptor, 12, String.serializer(), obj.nickname);
        }
        if (container.shouldEncodeElementDefault(descriptor, 13) || obj.favouriteClub != null) {
            container.encodeNullableSerializableElement(descriptor, 13, String.serializer(), obj.favouriteClub);
        }
        if (container.shouldEncodeElementDefault(descriptor, 14) || obj.favouriteFood != null) {
            container.encodeNullableSerializableElement(descriptor, 14, String.serializer(), obj.favouriteFood);
        }
        if (container.shouldEncodeElementDefault(descriptor, 15) || obj.childhoodDream != null) {
            container.encodeNullableSerializableElement(descriptor, 15, String.serializer(), obj.childhoodDream);
        }
        if (container.shouldEncodeElementDefault(descriptor, 16) || obj.isOnField != null) {
            container.encodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), obj.isOnField);
        }
        if (container.shouldEncodeElementDefault(descriptor, 17) || obj.isCaptain != null) {
            container.encodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), obj.isCaptain);
        }
        if (container.shouldEncodeElementDefault(descriptor, 18) || obj.number != null) {
            container.encodeNullableSerializableElement(descriptor, 18, Int.serializer(), obj.number);
        }
        if (container.shouldEncodeElementDefault(descriptor, 19) || obj.bodyImage != null) {
            container.encodeNullableSerializableElement(descriptor, 19, String.serializer(), obj.bodyImage);
        }
        if (container.shouldEncodeElementDefault(descriptor, 20) || obj.imageUrl != null) {
            container.encodeNullableSerializableElement(descriptor, 20, String.serializer(), obj.imageUrl);
        }
        if (container.shouldEncodeElementDefault(descriptor, 21) || obj.type != null) {
            container.encodeNullableSerializableElement(descriptor, 21, String.serializer(), obj.type);
        }
        if (container.shouldEncodeElementDefault(descriptor, 22) || obj.height != null) {
            container.encodeNullableSerializableElement(descriptor, 22, Int.serializer(), obj.height);
        }
        if (container.shouldEncodeElementDefault(descriptor, 23) || obj.weight != null) {
            container.encodeNullableSerializableElement(descriptor, 23, Int.serializer(), obj.weight);
        }
        if (container.shouldEncodeElementDefault(descriptor, 24) || obj.debutClub != null) {
            container.encodeNullableSerializableElement(descriptor, 24, String.serializer(), obj.debutClub);
        }
        if (container.shouldEncodeElementDefault(descriptor, 25) || obj.debutClubOpposition != null) {
            container.encodeNullableSerializableElement(descriptor, 25, String.serializer(), obj.debutClubOpposition);
        }
        if (container.shouldEncodeElementDefault(descriptor, 26) || obj.debutClubDate != null) {
            container.encodeNullableSerializableElement(descriptor, 26, String.serializer(), obj.debutClubDate);
        }
        if (container.shouldEncodeElementDefault(descriptor, 27) || obj.debutClubRound != null) {
            container.encodeNullableSerializableElement(descriptor, 27, Int.serializer(), obj.debutClubRound);
        }
        if (container.shouldEncodeElementDefault(descriptor, 28) || obj.debutClubRoundDescription != null) {
            container.encodeNullableSerializableElement(descriptor, 28, String.serializer(), obj.debutClubRoundDescription);
        }
        if (container.shouldEncodeElementDefault(descriptor, 29) || obj.age != null) {
            container.encodeNullableSerializableElement(descriptor, 29, Int.serializer(), obj.age);
        }
        if (container.shouldEncodeElementDefault(descriptor, 30) || obj.yearCommenced != null) {
            container.encodeNullableSerializableElement(descriptor, 30, Int.serializer(), obj.yearCommenced);
        }
        if (container.shouldEncodeElementDefault(descriptor, 31) || obj.retirementYear != null) {
            // retirementYear, index 31, follows the same rule as every other element. The mask
            // boundary between indices 31 and 32 exists only in deserialize and has no effect on
            // writing.
            container.encodeNullableSerializableElement(descriptor, 31, Int.serializer(), obj.retirementYear);
        }
        // juniorClubs uses the serializer at index 32 of the array, the same entry that
        // childSerializers wraps for that index.
        if (container.shouldEncodeElementDefault(descriptor, 32) || obj.juniorClubs != null) {
            container.encodeNullableSerializableElement(descriptor, 32, serializers[32] as KSerializer<Any>, obj.juniorClubs);
        }
        if (container.shouldEncodeElementDefault(descriptor, 33) || obj.competitionCount != null) {
            container.encodeNullableSerializableElement(descriptor, 33, Int.serializer(), obj.competitionCount);
        }
        if (container.shouldEncodeElementDefault(descriptor, 34) || obj.birthPlace != null) {
            container.encodeNullableSerializableElement(descriptor, 34, String.serializer(), obj.birthPlace);
        }
        if (container.shouldEncodeElementDefault(descriptor, 35) || obj.dateOfBirth != null) {
            container.encodeNullableSerializableElement(descriptor, 35, String.serializer(), obj.dateOfBirth);
        }
        if (container.shouldEncodeElementDefault(descriptor, 36) || obj.biography != null) {
            container.encodeNullableSerializableElement(descriptor, 36, String.serializer(), obj.biography);
        }
        if (container.shouldEncodeElementDefault(descriptor, 37) || obj.currentSeasonStats != null) {
            // A non-null currentSeasonStats is written as a nested structure by StatListingDto's
            // own serializer.
            container.encodeNullableSerializableElement(descriptor, 37, StatListingDto.serializer(), obj.currentSeasonStats);
        }
        if (container.shouldEncodeElementDefault(descriptor, 38) || obj.careerStats != null) {
            container.encodeNullableSerializableElement(descriptor, 38, StatListingDto.serializer(), obj.careerStats);
        }
        if (container.shouldEncodeElementDefault(descriptor, 39) || obj.quotes != null) {
            // quotes is written with the array's index 39 serializer under the same null rule as
            // the other properties.
            container.encodeNullableSerializableElement(descriptor, 39, serializers[39] as KSerializer<Any>, obj.quotes);
        }
        if (container.shouldEncodeElementDefault(descriptor, 40) || obj.teamId != null) {
            // teamId, index 40, is the last element written. Nothing in the serializer runs
            // between this write and the closing call.
            container.encodeNullableSerializableElement(descriptor, 40, Long.serializer(), obj.teamId);
        }
        // Closes the structure opened at the start of this method. It runs even when every
        // property was skipped, so an all-null ProfileDto with defaults skipped is written as an
        // empty structure.
        container.endStructure(descriptor);
    }
    /**
     * Returns an empty array because ProfileDto is used here without type arguments, so there is
     * no type-parameter serializer to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray();
    }
}

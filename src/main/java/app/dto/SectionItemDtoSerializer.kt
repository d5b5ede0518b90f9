// The plugin's own serializer classes are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

/**
 * Converts SectionItemDto values to and from any kotlinx.serialization format through a fixed
 * table of 80 named elements. The init block builds that table as the descriptor, and
 * childSerializers gives one nullable serializer per element in the same order, so an element's
 * position is its index in both. deserialize reads elements in whatever order the input presents
 * them, keeps each in a local, records its presence in three bit masks and passes masks and values
 * to the class constructor. serialize writes elements in index order and skips null ones unless
 * the encoder asks for default values.
 */
object SectionItemDtoSerializer : GeneratedSerializer<SectionItemDto> {
	/**
	 * Set once in the init block and shared by every call below; an element's index is the
	 * position of its addElement call, and the decode and encode paths hard-code those same
	 * indices, so inserting or reordering an element means renumbering every case, every mask bit
	 * and the childSerializers array together.
	 */
	override val descriptor: SerialDescriptor
	
	init {
		// The first argument becomes descriptor.serialName, which formats use to identify the type
		// (for example as a class discriminator in polymorphic JSON). Passing this lets the
		// descriptor fetch element descriptors from childSerializers, and 80 must equal the number
		// of addElement calls that follow.
		val serialDesc = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.StartResponse.SectionDto.SectionItemDto", this, 80)
		// The second argument marks the element optional, and every element here is added that
		// way, so input missing any or all of these keys still decodes instead of failing for a
		// required field.
		serialDesc.addElement("type", true)
		serialDesc.addElement("matchId", true)
		serialDesc.addElement("name", true)
		serialDesc.addElement("roundTitle", true)
		serialDesc.addElement("roundName", true)
		serialDesc.addElement("matchState", true)
		serialDesc.addElement("matchMode", true)
		serialDesc.addElement("gameState", true)
		serialDesc.addElement("venue", true)
		serialDesc.addElement("venueCity", true)
		serialDesc.addElement("url", true)
		serialDesc.addElement("homeTeam", true)
		serialDesc.addElement("awayTeam", true)
		serialDesc.addElement("startTime", true)
		serialDesc.addElement("gameSeconds", true)
		serialDesc.addElement("broadcastChannels", true)
		serialDesc.addElement("gameNumber", true)
		serialDesc.addElement("updated", true)
		serialDesc.addElement("competitionName", true)
		serialDesc.addElement("primaryCallToAction", true)
		serialDesc.addElement("secondaryCallToAction", true)
		serialDesc.addElement("imageUrl", true)
		serialDesc.addElement("seasonId", true)
		serialDesc.addElement("roundNumber", true)
		serialDesc.addElement("videoProviders", true)
		serialDesc.addElement("timeline", true)
		serialDesc.addElement("stats", true)
		serialDesc.addElement("showPlayerPositions", true)
		serialDesc.addElement("showTeamPositions", true)
		serialDesc.addElement("segmentDuration", true)
		serialDesc.addElement("segmentCount", true)
		serialDesc.addElement("positionGroups", true)
		serialDesc.addElement("officials", true)
		serialDesc.addElement("hasOnFieldTracking", true)
		serialDesc.addElement("hasExtraTime", true)
		serialDesc.addElement("groundConditions", true)
		serialDesc.addElement("dateModified", true)
		serialDesc.addElement("competition", true)
		serialDesc.addElement("attendance", true)
		serialDesc.addElement("animateMatchClock", true)
		serialDesc.addElement("siteUrl", true)
		// Element 41 is named "id" in the input and output; deserialize keeps it in the local
		// itemId, and serialize reads it from value.id.
		serialDesc.addElement("id", true)
		serialDesc.addElement("contentId", true)
		serialDesc.addElement("topic", true)
		serialDesc.addElement("summary", true)
		serialDesc.addElement("published", true)
		serialDesc.addElement("publishedRelative", true)
		serialDesc.addElement("userAccess", true)
		serialDesc.addElement("platformAccess", true)
		serialDesc.addElement("geographicAccess", true)
		serialDesc.addElement("label", true)
		serialDesc.addElement("isMatch", true)
		serialDesc.addElement("length", true)
		serialDesc.addElement("assetId", true)
		serialDesc.addElement("title", true)
		serialDesc.addElement("autoPublish", true)
		serialDesc.addElement("duration", true)
		serialDesc.addElement("lastModified", true)
		serialDesc.addElement("subType", true)
		serialDesc.addElement("tags", true)
		serialDesc.addElement("includeInFeeds", true)
		serialDesc.addElement("showAdverts", true)
		serialDesc.addElement("source", true)
		serialDesc.addElement("count", true)
		serialDesc.addElement("streams", true)
		serialDesc.addElement("tracks", true)
		serialDesc.addElement("playlist", true)
		serialDesc.addElement("sponsor", true)
		serialDesc.addElement("sponsorFull", true)
		serialDesc.addElement("readingTime", true)
		serialDesc.addElement("authors", true)
		serialDesc.addElement("body", true)
		serialDesc.addElement("video", true)
		serialDesc.addElement("images", true)
		serialDesc.addElement("liveStatus", true)
		serialDesc.addElement("liveStart", true)
		serialDesc.addElement("heroImageUrl", true)
		serialDesc.addElement("seasons", true)
		serialDesc.addElement("latestSeason", true)
		serialDesc.addElement("episodes", true)
		// Assigned last, after all 80 elements exist, so nothing reads a partly filled table;
		// being a val, it can be assigned only this once.
		this.descriptor = serialDesc
	}
	
	/**
	 * Returns one serializer per element in descriptor order, each wrapped in nullable because
	 * every property accepts null. The descriptor relies on this array for element descriptors, so
	 * a position that disagrees with the addElement order gives an element the wrong nested shape.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		// Holds serializers that the class itself defines for its list and map properties; only
		// the positions used below are read, such as 15, 24, 25, 31, 32, 64 to 66, 70, 71, 73 and
		// 77.
		val childSerializerArray = SectionItemDto.`$childSerializers`
		// Positions match element indices: index 11 "homeTeam" uses TeamDtoSerializer, index 15
		// "broadcastChannels" takes the class's list serializer, and index 67 "sponsor" uses
		// JsonElementSerializer so its value is kept as raw JSON.
		return arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, TeamDtoSerializer.nullable, TeamDtoSerializer.nullable, StringSerializer.nullable, LongSerializer.nullable, childSerializerArray[15].nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, CtaDtoSerializer.nullable, CtaDtoSerializer.nullable, StringSerializer.nullable, LongSerializer.nullable, LongSerializer.nullable, childSerializerArray[24].nullable, childSerializerArray[25].nullable, MatchStatsDtoSerializer.nullable, BooleanSerializer.nullable, BooleanSerializer.nullable, LongSerializer.nullable, IntSerializer.nullable, childSerializerArray[31].nullable, childSerializerArray[32].nullable, BooleanSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, CompetitionDtoSerializer.nullable, IntSerializer.nullable, BooleanSerializer.nullable, SiteUrlDtoSerializer.nullable, LongSerializer.nullable, LongSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, LongSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, LongSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, TagsDtoSerializer.nullable, BooleanSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, childSerializerArray[64].nullable, childSerializerArray[65].nullable, childSerializerArray[66].nullable, JsonElementSerializer.nullable, SponsorDtoSerializer.nullable, IntSerializer.nullable, childSerializerArray[70].nullable, childSerializerArray[71].nullable, ContentResponseSerializer.nullable, childSerializerArray[73].nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, childSerializerArray[77].nullable, IntSerializer.nullable, TvCollectionResponseSerializer.nullable)
	}
	
	/**
	 * Builds an item from whatever subset of the 80 elements the input holds, in any order. Each
	 * element read fills its local and sets one bit; elements never seen stay null with their bit
	 * clear, and the constructor gets both the masks and the values.
	 */
	override fun deserialize(decoder: Decoder): SectionItemDto {
		val descriptor = this.descriptor
		val serialDesc = descriptor
		// Opens the object; the matching endStructure after the loop must run with the same
		// descriptor, or the decoder is left inside this object and the enclosing structure reads
		// from the wrong position.
		val compositeDecoder = decoder.beginStructure(descriptor)
		// Fetched once before the loop so list and map elements reuse the class's serializers
		// rather than building new ones per element.
		val childSerializerArray = SectionItemDto.`$childSerializers`
		// The result is discarded, so decoding always goes through the index loop, which accepts
		// elements in any order and treats a repeated index by decoding it again.
		compositeDecoder.decodeSequentially()
		// One bit per element index across three Ints: bitMask1 holds indices 0 to 31, bitMask2
		// holds 32 to 63 and bitMask3 holds 64 to 79, using only its low 16 bits. For input
		// {"matchId":"x","id":5} the loop sees index 1 then 41, leaving bitMask1 = 0x2, bitMask2 =
		// 0x200 and bitMask3 = 0.
		var bitMask3 = 0
		var bitMask2 = 0
		var bitMask1 = 0
		// All 80 locals start null; a null here is indistinguishable from an explicit JSON null,
		// which is why presence is tracked in the masks rather than inferred from the value.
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
		var primaryCallToAction: CtaDto? = null
		var secondaryCallToAction: CtaDto? = null
		var imageUrl: String? = null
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
		// Holds element 41, named "id"; the constructor call below passes it in that position.
		var itemId: Long? = null
		var contentId: Long? = null
		var topic: String? = null
		var summary: String? = null
		var published: String? = null
		var publishedRelative: String? = null
		var userAccess: String? = null
		var platformAccess: String? = null
		var geographicAccess: String? = null
		var label: String? = null
		var isMatch: Boolean? = null
		var length: Long? = null
		var assetId: String? = null
		var title: String? = null
		var autoPublish: Boolean? = null
		var duration: Long? = null
		var lastModified: String? = null
		var subType: String? = null
		var tags: TagsDto? = null
		var includeInFeeds: Boolean? = null
		var showAdverts: Boolean? = null
		var source: String? = null
		var count: Int? = null
		var streams: Map<String?, String?>? = null
		var tracks: Map<String?, String?>? = null
		var playlist: List<ContentResponse?>? = null
		var sponsor: JsonElement? = null
		var sponsorFull: SponsorDto? = null
		var readingTime: Int? = null
		var authors: List<AuthorDto?>? = null
		var body: List<ArticleBodyDto?>? = null
		var video: ContentResponse? = null
		var images: List<ImageDto>? = null
		var liveStatus: String? = null
		var liveStart: String? = null
		var heroImageUrl: String? = null
		var seasons: List<Int>? = null
		var latestSeason: Int? = null
		var episodes: TvCollectionResponse? = null
		// Cleared only by the -1 case, so the loop ends when the decoder reports no more elements
		// or when a case throws.
		var indexRef = true
		while (indexRef) {
			// Returns the next element's index in input order, not descriptor order. With Json, a
			// key that matches no element name is either skipped inside the decoder or rejected
			// there, depending on its ignoreUnknownKeys setting.
			val index = compositeDecoder.decodeElementIndex(serialDesc)
			when (index) {
				-1 -> {
					// -1 is the library's end-of-structure marker, so this is the only normal way
					// out of the loop.
					indexRef = false
				}
				// Every case follows this pattern: pass the element's serializer and the current
				// local as the previous value, store what comes back, then OR in the element's
				// bit. The bit for index i is 1 shl (i mod 32), so index 0 gives 0x1 and index 13
				// gives 0x2000.
				0 -> {
					type = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, type) as String?
					bitMask1 = bitMask1 or 0x1
				}
				1 -> {
					matchId = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, matchId) as String?
					bitMask1 = bitMask1 or 0x2
				}
				2 -> {
					name = compositeDecoder.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, name) as String?
					bitMask1 = bitMask1 or 0x4
				}
				3 -> {
					roundTitle = compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, roundTitle) as String?
					bitMask1 = bitMask1 or 0x8
				}
				4 -> {
					roundName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, StringSerializer, roundName) as String?
					bitMask1 = bitMask1 or 0x10
				}
				5 -> {
					matchState = compositeDecoder.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, matchState) as String?
					bitMask1 = bitMask1 or 0x20
				}
				6 -> {
					matchMode = compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, matchMode) as String?
					bitMask1 = bitMask1 or 0x40
				}
				7 -> {
					gameState = compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, gameState) as String?
					bitMask1 = bitMask1 or 0x80
				}
				8 -> {
					venue = compositeDecoder.decodeNullableSerializableElement(serialDesc, 8, StringSerializer, venue) as String?
					bitMask1 = bitMask1 or 0x100
				}
				9 -> {
					venueCity = compositeDecoder.decodeNullableSerializableElement(serialDesc, 9, StringSerializer, venueCity) as String?
					bitMask1 = bitMask1 or 0x200
				}
				10 -> {
					url = compositeDecoder.decodeNullableSerializableElement(serialDesc, 10, StringSerializer, url) as String?
					bitMask1 = bitMask1 or 0x400
				}
				// TeamDto is a nested object, so this call hands the decoder to TeamDtoSerializer,
				// which opens and closes its own structure before control comes back here.
				11 -> {
					homeTeam = compositeDecoder.decodeNullableSerializableElement(serialDesc, 11, TeamDtoSerializer, homeTeam) as TeamDto?
					bitMask1 = bitMask1 or 0x800
				}
				12 -> {
					awayTeam = compositeDecoder.decodeNullableSerializableElement(serialDesc, 12, TeamDtoSerializer, awayTeam) as TeamDto?
					bitMask1 = bitMask1 or 0x1000
				}
				13 -> {
					startTime = compositeDecoder.decodeNullableSerializableElement(serialDesc, 13, StringSerializer, startTime) as String?
					bitMask1 = bitMask1 or 0x2000
				}
				// Decoded as a Long, so a JSON number beyond the Long range or a quoted string
				// fails inside the decoder rather than being stored.
				14 -> {
					gameSeconds = compositeDecoder.decodeNullableSerializableElement(serialDesc, 14, LongSerializer, gameSeconds) as Long?
					bitMask1 = bitMask1 or 0x4000
				}
				// Uses the class's list serializer from position 15; an empty JSON array yields an
				// empty list, while JSON null yields null, and both set the bit.
				15 -> {
					broadcastChannels = compositeDecoder.decodeNullableSerializableElement(serialDesc, 15, childSerializerArray[15], broadcastChannels) as List<String?>?
					bitMask1 = bitMask1 or 0x8000
				}
				16 -> {
					gameNumber = compositeDecoder.decodeNullableSerializableElement(serialDesc, 16, IntSerializer, gameNumber) as Int?
					bitMask1 = bitMask1 or 0x10000
				}
				17 -> {
					updated = compositeDecoder.decodeNullableSerializableElement(serialDesc, 17, StringSerializer, updated) as String?
					bitMask1 = bitMask1 or 0x20000
				}
				18 -> {
					competitionName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 18, StringSerializer, competitionName) as String?
					bitMask1 = bitMask1 or 0x40000
				}
				19 -> {
					primaryCallToAction = compositeDecoder.decodeNullableSerializableElement(serialDesc, 19, CtaDtoSerializer, primaryCallToAction) as CtaDto?
					bitMask1 = bitMask1 or 0x80000
				}
				20 -> {
					secondaryCallToAction = compositeDecoder.decodeNullableSerializableElement(serialDesc, 20, CtaDtoSerializer, secondaryCallToAction) as CtaDto?
					bitMask1 = bitMask1 or 0x100000
				}
				21 -> {
					imageUrl = compositeDecoder.decodeNullableSerializableElement(serialDesc, 21, StringSerializer, imageUrl) as String?
					bitMask1 = bitMask1 or 0x200000
				}
				22 -> {
					seasonId = compositeDecoder.decodeNullableSerializableElement(serialDesc, 22, LongSerializer, seasonId) as Long?
					bitMask1 = bitMask1 or 0x400000
				}
				23 -> {
					roundNumber = compositeDecoder.decodeNullableSerializableElement(serialDesc, 23, LongSerializer, roundNumber) as Long?
					bitMask1 = bitMask1 or 0x800000
				}
				// Lists whose serializer comes from the class array rely on that array's position
				// lining up with the element index; a mismatch would decode this key with another
				// list's element type.
				24 -> {
					videoProviders = compositeDecoder.decodeNullableSerializableElement(serialDesc, 24, childSerializerArray[24], videoProviders) as List<VideoProvidersDto?>?
					bitMask1 = bitMask1 or 0x1000000
				}
				25 -> {
					timeline = compositeDecoder.decodeNullableSerializableElement(serialDesc, 25, childSerializerArray[25], timeline) as List<TimelineDto?>?
					bitMask1 = bitMask1 or 0x2000000
				}
				26 -> {
					stats = compositeDecoder.decodeNullableSerializableElement(serialDesc, 26, MatchStatsDtoSerializer, stats) as MatchStatsDto?
					bitMask1 = bitMask1 or 0x4000000
				}
				27 -> {
					showPlayerPositions = compositeDecoder.decodeNullableSerializableElement(serialDesc, 27, BooleanSerializer, showPlayerPositions) as Boolean?
					bitMask1 = bitMask1 or 0x8000000
				}
				28 -> {
					showTeamPositions = compositeDecoder.decodeNullableSerializableElement(serialDesc, 28, BooleanSerializer, showTeamPositions) as Boolean?
					bitMask1 = bitMask1 or 0x10000000
				}
				29 -> {
					segmentDuration = compositeDecoder.decodeNullableSerializableElement(serialDesc, 29, LongSerializer, segmentDuration) as Long?
					bitMask1 = bitMask1 or 0x20000000
				}
				30 -> {
					segmentCount = compositeDecoder.decodeNullableSerializableElement(serialDesc, 30, IntSerializer, segmentCount) as Int?
					bitMask1 = bitMask1 or 0x40000000
				}
				// Index 31 is the last bit of bitMask1, 1 shl 31, which is Integer.MIN_VALUE; the
				// mask turns negative here, and that sign bit still means only "positionGroups was
				// present".
				31 -> {
					positionGroups = compositeDecoder.decodeNullableSerializableElement(serialDesc, 31, childSerializerArray[31], positionGroups) as List<PositionGroupDto?>?
					bitMask1 = bitMask1 or Integer.MIN_VALUE
				}
				// Index 32 starts bitMask2 at bit 0, so from here on the bit for index i is 1 shl
				// (i - 32); index 45 "published", for example, sets 0x2000.
				32 -> {
					officials = compositeDecoder.decodeNullableSerializableElement(serialDesc, 32, childSerializerArray[32], officials) as List<ProfileDto?>?
					bitMask2 = bitMask2 or 0x1
				}
				33 -> {
					hasOnFieldTracking = compositeDecoder.decodeNullableSerializableElement(serialDesc, 33, BooleanSerializer, hasOnFieldTracking) as Boolean?
					bitMask2 = bitMask2 or 0x2
				}
				34 -> {
					hasExtraTime = compositeDecoder.decodeNullableSerializableElement(serialDesc, 34, BooleanSerializer, hasExtraTime) as Boolean?
					bitMask2 = bitMask2 or 0x4
				}
				35 -> {
					groundConditions = compositeDecoder.decodeNullableSerializableElement(serialDesc, 35, StringSerializer, groundConditions) as String?
					bitMask2 = bitMask2 or 0x8
				}
				36 -> {
					dateModified = compositeDecoder.decodeNullableSerializableElement(serialDesc, 36, StringSerializer, dateModified) as String?
					bitMask2 = bitMask2 or 0x10
				}
				37 -> {
					competition = compositeDecoder.decodeNullableSerializableElement(serialDesc, 37, CompetitionDtoSerializer, competition) as CompetitionDto?
					bitMask2 = bitMask2 or 0x20
				}
				38 -> {
					attendance = compositeDecoder.decodeNullableSerializableElement(serialDesc, 38, IntSerializer, attendance) as Int?
					bitMask2 = bitMask2 or 0x40
				}
				39 -> {
					animateMatchClock = compositeDecoder.decodeNullableSerializableElement(serialDesc, 39, BooleanSerializer, animateMatchClock) as Boolean?
					bitMask2 = bitMask2 or 0x80
				}
				40 -> {
					siteUrl = compositeDecoder.decodeNullableSerializableElement(serialDesc, 40, SiteUrlDtoSerializer, siteUrl) as SiteUrlDto?
					bitMask2 = bitMask2 or 0x100
				}
				// The "id" element lands in itemId and sets 0x200, bit 9 of bitMask2 (41 - 32).
				41 -> {
					itemId = compositeDecoder.decodeNullableSerializableElement(serialDesc, 41, LongSerializer, itemId) as Long?
					bitMask2 = bitMask2 or 0x200
				}
				42 -> {
					contentId = compositeDecoder.decodeNullableSerializableElement(serialDesc, 42, LongSerializer, contentId) as Long?
					bitMask2 = bitMask2 or 0x400
				}
				43 -> {
					topic = compositeDecoder.decodeNullableSerializableElement(serialDesc, 43, StringSerializer, topic) as String?
					bitMask2 = bitMask2 or 0x800
				}
				44 -> {
					summary = compositeDecoder.decodeNullableSerializableElement(serialDesc, 44, StringSerializer, summary) as String?
					bitMask2 = bitMask2 or 0x1000
				}
				45 -> {
					published = compositeDecoder.decodeNullableSerializableElement(serialDesc, 45, StringSerializer, published) as String?
					bitMask2 = bitMask2 or 0x2000
				}
				46 -> {
					publishedRelative = compositeDecoder.decodeNullableSerializableElement(serialDesc, 46, StringSerializer, publishedRelative) as String?
					bitMask2 = bitMask2 or 0x4000
				}
				47 -> {
					userAccess = compositeDecoder.decodeNullableSerializableElement(serialDesc, 47, StringSerializer, userAccess) as String?
					bitMask2 = bitMask2 or 0x8000
				}
				48 -> {
					platformAccess = compositeDecoder.decodeNullableSerializableElement(serialDesc, 48, StringSerializer, platformAccess) as String?
					bitMask2 = bitMask2 or 0x10000
				}
				49 -> {
					geographicAccess = compositeDecoder.decodeNullableSerializableElement(serialDesc, 49, StringSerializer, geographicAccess) as String?
					bitMask2 = bitMask2 or 0x20000
				}
				50 -> {
					label = compositeDecoder.decodeNullableSerializableElement(serialDesc, 50, StringSerializer, label) as String?
					bitMask2 = bitMask2 or 0x40000
				}
				51 -> {
					isMatch = compositeDecoder.decodeNullableSerializableElement(serialDesc, 51, BooleanSerializer, isMatch) as Boolean?
					bitMask2 = bitMask2 or 0x80000
				}
				52 -> {
					length = compositeDecoder.decodeNullableSerializableElement(serialDesc, 52, LongSerializer, length) as Long?
					bitMask2 = bitMask2 or 0x100000
				}
				53 -> {
					assetId = compositeDecoder.decodeNullableSerializableElement(serialDesc, 53, StringSerializer, assetId) as String?
					bitMask2 = bitMask2 or 0x200000
				}
				54 -> {
					title = compositeDecoder.decodeNullableSerializableElement(serialDesc, 54, StringSerializer, title) as String?
					bitMask2 = bitMask2 or 0x400000
				}
				55 -> {
					autoPublish = compositeDecoder.decodeNullableSerializableElement(serialDesc, 55, BooleanSerializer, autoPublish) as Boolean?
					bitMask2 = bitMask2 or 0x800000
				}
				56 -> {
					duration = compositeDecoder.decodeNullableSerializableElement(serialDesc, 56, LongSerializer, duration) as Long?
					bitMask2 = bitMask2 or 0x1000000
				}
				57 -> {
					lastModified = compositeDecoder.decodeNullableSerializableElement(serialDesc, 57, StringSerializer, lastModified) as String?
					bitMask2 = bitMask2 or 0x2000000
				}
				58 -> {
					subType = compositeDecoder.decodeNullableSerializableElement(serialDesc, 58, StringSerializer, subType) as String?
					bitMask2 = bitMask2 or 0x4000000
				}
				59 -> {
					tags = compositeDecoder.decodeNullableSerializableElement(serialDesc, 59, TagsDtoSerializer, tags) as TagsDto?
					bitMask2 = bitMask2 or 0x8000000
				}
				60 -> {
					includeInFeeds = compositeDecoder.decodeNullableSerializableElement(serialDesc, 60, BooleanSerializer, includeInFeeds) as Boolean?
					bitMask2 = bitMask2 or 0x10000000
				}
				61 -> {
					showAdverts = compositeDecoder.decodeNullableSerializableElement(serialDesc, 61, BooleanSerializer, showAdverts) as Boolean?
					bitMask2 = bitMask2 or 0x20000000
				}
				62 -> {
					source = compositeDecoder.decodeNullableSerializableElement(serialDesc, 62, StringSerializer, source) as String?
					bitMask2 = bitMask2 or 0x40000000
				}
				// Index 63 takes the sign bit of bitMask2, the same way index 31 does in bitMask1.
				63 -> {
					count = compositeDecoder.decodeNullableSerializableElement(serialDesc, 63, IntSerializer, count) as Int?
					bitMask2 = bitMask2 or Integer.MIN_VALUE
				}
				// Index 64 starts bitMask3 at bit 0; map elements decode through the class's map
				// serializer, so keys and values follow the types it declares.
				64 -> {
					streams = compositeDecoder.decodeNullableSerializableElement(serialDesc, 64, childSerializerArray[64], streams) as Map<String?, String?>?
					bitMask3 = bitMask3 or 0x1
				}
				65 -> {
					tracks = compositeDecoder.decodeNullableSerializableElement(serialDesc, 65, childSerializerArray[65], tracks) as Map<String?, String?>?
					bitMask3 = bitMask3 or 0x2
				}
				66 -> {
					playlist = compositeDecoder.decodeNullableSerializableElement(serialDesc, 66, childSerializerArray[66], playlist) as List<ContentResponse?>?
					bitMask3 = bitMask3 or 0x4
				}
				// JsonElementSerializer only works when the decoder is a Json decoder; with any
				// other format this element throws, while under Json any value shape, object,
				// array or primitive, is kept unparsed.
				67 -> {
					sponsor = compositeDecoder.decodeNullableSerializableElement(serialDesc, 67, JsonElementSerializer, sponsor) as JsonElement?
					bitMask3 = bitMask3 or 0x8
				}
				68 -> {
					sponsorFull = compositeDecoder.decodeNullableSerializableElement(serialDesc, 68, SponsorDtoSerializer, sponsorFull) as SponsorDto?
					bitMask3 = bitMask3 or 0x10
				}
				69 -> {
					readingTime = compositeDecoder.decodeNullableSerializableElement(serialDesc, 69, IntSerializer, readingTime) as Int?
					bitMask3 = bitMask3 or 0x20
				}
				70 -> {
					authors = compositeDecoder.decodeNullableSerializableElement(serialDesc, 70, childSerializerArray[70], authors) as List<AuthorDto?>?
					bitMask3 = bitMask3 or 0x40
				}
				71 -> {
					body = compositeDecoder.decodeNullableSerializableElement(serialDesc, 71, childSerializerArray[71], body) as List<ArticleBodyDto?>?
					bitMask3 = bitMask3 or 0x80
				}
				72 -> {
					video = compositeDecoder.decodeNullableSerializableElement(serialDesc, 72, ContentResponseSerializer, video) as ContentResponse?
					bitMask3 = bitMask3 or 0x100
				}
				73 -> {
					images = compositeDecoder.decodeNullableSerializableElement(serialDesc, 73, childSerializerArray[73], images) as List<ImageDto>?
					bitMask3 = bitMask3 or 0x200
				}
				74 -> {
					liveStatus = compositeDecoder.decodeNullableSerializableElement(serialDesc, 74, StringSerializer, liveStatus) as String?
					bitMask3 = bitMask3 or 0x400
				}
				75 -> {
					liveStart = compositeDecoder.decodeNullableSerializableElement(serialDesc, 75, StringSerializer, liveStart) as String?
					bitMask3 = bitMask3 or 0x800
				}
				76 -> {
					heroImageUrl = compositeDecoder.decodeNullableSerializableElement(serialDesc, 76, StringSerializer, heroImageUrl) as String?
					bitMask3 = bitMask3 or 0x1000
				}
				77 -> {
					seasons = compositeDecoder.decodeNullableSerializableElement(serialDesc, 77, childSerializerArray[77], seasons) as List<Int>?
					bitMask3 = bitMask3 or 0x2000
				}
				78 -> {
					latestSeason = compositeDecoder.decodeNullableSerializableElement(serialDesc, 78, IntSerializer, latestSeason) as Int?
					bitMask3 = bitMask3 or 0x4000
				}
				// The last element, 79, sets bit 15 of bitMask3 (79 - 64), so bits 16 to 31 of
				// that mask are never set by this loop.
				79 -> {
					episodes = compositeDecoder.decodeNullableSerializableElement(serialDesc, 79, TvCollectionResponseSerializer, episodes) as TvCollectionResponse?
					bitMask3 = bitMask3 or 0x8000
				}
				else -> {
					// Any index outside -1 to 79, including the library's unknown-name marker -3
					// if a decoder returns it, aborts decoding here, so elements 0 to 79 are the
					// only ones accepted.
					throw UnknownFieldException(index)
				}
			}
		}
		// Closes the object opened by beginStructure; with Json this is where the closing brace is
		// consumed, so the parent structure continues after this object.
		compositeDecoder.endStructure(serialDesc)
		// Arguments go in a fixed order: the three masks first, then all 80 values in descriptor
		// order, with itemId in the "id" slot. Swapping two values of the same type here would
		// compile and silently exchange the properties.
		return SectionItemDto(bitMask1, bitMask2, bitMask3, type, matchId, name, roundTitle, roundName, matchState, matchMode, gameState, venue, venueCity, url, homeTeam, awayTeam, startTime, gameSeconds, broadcastChannels, gameNumber,
				updated, competitionName, primaryCallToAction, secondaryCallToAction, imageUrl, seasonId, roundNumber, videoProviders, timeline, stats, showPlayerPositions, showTeamPositions, segmentDuration, segmentCount, positionGroups, officials, hasOnFieldTracking, hasExtraTime, groundConditions, dateModified,
				competition, attendance, animateMatchClock, siteUrl, itemId, contentId, topic, summary, published, publishedRelative, userAccess, platformAccess, geographicAccess, label, isMatch, length, assetId, title, autoPublish, duration, lastModified,
				subType, tags, includeInFeeds, showAdverts, source, count, streams, tracks, playlist, sponsor, sponsorFull, readingTime, authors, body, video, images, liveStatus, liveStart, heroImageUrl, seasons, latestSeason,
				episodes)
	}
	
	/**
	 * Writes the item element by element in descriptor order, so output keys always appear in
	 * index order regardless of input order. Each element follows the same test: write when the
	 * encoder wants default values written or when the property is not null.
	 */
	override fun serialize(encoder: Encoder, value: SectionItemDto) {
		val descriptor = this.descriptor
		val serialDesc = descriptor
		// Every element write goes through this struct encoder, and it must be closed with
		// endStructure at the end.
		val structEncoder = encoder.beginStructure(descriptor)
		val companion = SectionItemDto.Companion
		// Null counts as a default here: with Json's encodeDefaults off,
		// shouldEncodeElementDefault is false, so a null type produces no "type" key at all; with
		// it on, the key is written with a null value.
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 0) || value.type != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.type)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 1) || value.matchId != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.matchId)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 2) || value.name != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.name)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 3) || value.roundTitle != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, value.roundTitle)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 4) || value.roundName != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, value.roundName)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 5) || value.matchState != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.matchState)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 6) || value.matchMode != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, value.matchMode)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 7) || value.gameState != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, value.gameState)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 8) || value.venue != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 8, StringSerializer, value.venue)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 9) || value.venueCity != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 9, StringSerializer, value.venueCity)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 10) || value.url != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 10, StringSerializer, value.url)
		}
		// Nested objects delegate to their own serializer, which writes a complete inner structure
		// for the team.
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 11) || value.homeTeam != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 11, TeamDtoSerializer, value.homeTeam)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 12) || value.awayTeam != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 12, TeamDtoSerializer, value.awayTeam)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 13) || value.startTime != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 13, StringSerializer, value.startTime)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 14) || value.gameSeconds != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 14, LongSerializer, value.gameSeconds)
		}
		// Taken just before index 15, the first element whose serializer must come from the
		// class's array rather than a fixed built-in one.
		val childSerializerArray = SectionItemDto.`$childSerializers`
		// An empty list is not null, so it is always written, as an empty array in Json.
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 15) || value.broadcastChannels != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 15, childSerializerArray[15], value.broadcastChannels)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 16) || value.gameNumber != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 16, IntSerializer, value.gameNumber)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 17) || value.updated != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 17, StringSerializer, value.updated)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 18) || value.competitionName != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 18, StringSerializer, value.competitionName)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 19) || value.primaryCallToAction != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 19, CtaDtoSerializer, value.primaryCallToAction)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 20) || value.secondaryCallToAction != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 20, CtaDtoSerializer, value.secondaryCallToAction)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 21) || value.imageUrl != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 21, StringSerializer, value.imageUrl)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 22) || value.seasonId != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 22, LongSerializer, value.seasonId)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 23) || value.roundNumber != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 23, LongSerializer, value.roundNumber)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 24) || value.videoProviders != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 24, childSerializerArray[24], value.videoProviders)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 25) || value.timeline != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 25, childSerializerArray[25], value.timeline)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 26) || value.stats != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 26, MatchStatsDtoSerializer, value.stats)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 27) || value.showPlayerPositions != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 27, BooleanSerializer, value.showPlayerPositions)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 28) || value.showTeamPositions != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 28, BooleanSerializer, value.showTeamPositions)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 29) || value.segmentDuration != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 29, LongSerializer, value.segmentDuration)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 30) || value.segmentCount != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 30, IntSerializer, value.segmentCount)
		}
		// Uses array position 31 for the list, matching the position childSerializers gives this
		// element; the indices in this method, the decode cases and the addElement order must all
		// agree.
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 31) || value.positionGroups != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 31, childSerializerArray[31], value.positionGroups)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 32) || value.officials != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 32, childSerializerArray[32], value.officials)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 33) || value.hasOnFieldTracking != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 33, BooleanSerializer, value.hasOnFieldTracking)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 34) || value.hasExtraTime != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 34, BooleanSerializer, value.hasExtraTime)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 35) || value.groundConditions != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 35, StringSerializer, value.groundConditions)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 36) || value.dateModified != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 36, StringSerializer, value.dateModified)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 37) || value.competition != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 37, CompetitionDtoSerializer, value.competition)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 38) || value.attendance != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 38, IntSerializer, value.attendance)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 39) || value.animateMatchClock != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 39, BooleanSerializer, value.animateMatchClock)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 40) || value.siteUrl != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 40, SiteUrlDtoSerializer, value.siteUrl)
		}
		// The property read here is id, written under the element name "id" at index 41, the same
		// slot deserialize fills from itemId.
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 41) || value.id != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 41, LongSerializer, value.id)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 42) || value.contentId != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 42, LongSerializer, value.contentId)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 43) || value.topic != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 43, StringSerializer, value.topic)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 44) || value.summary != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 44, StringSerializer, value.summary)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 45) || value.published != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 45, StringSerializer, value.published)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 46) || value.publishedRelative != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 46, StringSerializer, value.publishedRelative)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 47) || value.userAccess != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 47, StringSerializer, value.userAccess)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 48) || value.platformAccess != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 48, StringSerializer, value.platformAccess)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 49) || value.geographicAccess != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 49, StringSerializer, value.geographicAccess)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 50) || value.label != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 50, StringSerializer, value.label)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 51) || value.isMatch != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 51, BooleanSerializer, value.isMatch)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 52) || value.length != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 52, LongSerializer, value.length)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 53) || value.assetId != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 53, StringSerializer, value.assetId)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 54) || value.title != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 54, StringSerializer, value.title)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 55) || value.autoPublish != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 55, BooleanSerializer, value.autoPublish)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 56) || value.duration != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 56, LongSerializer, value.duration)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 57) || value.lastModified != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 57, StringSerializer, value.lastModified)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 58) || value.subType != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 58, StringSerializer, value.subType)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 59) || value.tags != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 59, TagsDtoSerializer, value.tags)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 60) || value.includeInFeeds != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 60, BooleanSerializer, value.includeInFeeds)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 61) || value.showAdverts != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 61, BooleanSerializer, value.showAdverts)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 62) || value.source != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 62, StringSerializer, value.source)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 63) || value.count != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 63, IntSerializer, value.count)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 64) || value.streams != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 64, childSerializerArray[64], value.streams)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 65) || value.tracks != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 65, childSerializerArray[65], value.tracks)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 66) || value.playlist != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 66, childSerializerArray[66], value.playlist)
		}
		// As in decoding, JsonElementSerializer requires a Json encoder, so serializing an item
		// whose sponsor is set fails with any other format.
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 67) || value.sponsor != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 67, JsonElementSerializer, value.sponsor)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 68) || value.sponsorFull != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 68, SponsorDtoSerializer, value.sponsorFull)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 69) || value.readingTime != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 69, IntSerializer, value.readingTime)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 70) || value.authors != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 70, childSerializerArray[70], value.authors)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 71) || value.body != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 71, childSerializerArray[71], value.body)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 72) || value.video != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 72, ContentResponseSerializer, value.video)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 73) || value.images != null) {
			// Index 73 uses the class's list serializer, whose element type governs how each entry
			// is written.
			structEncoder.encodeNullableSerializableElement(serialDesc, 73, childSerializerArray[73], value.images)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 74) || value.liveStatus != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 74, StringSerializer, value.liveStatus)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 75) || value.liveStart != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 75, StringSerializer, value.liveStart)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 76) || value.heroImageUrl != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 76, StringSerializer, value.heroImageUrl)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 77) || value.seasons != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 77, childSerializerArray[77], value.seasons)
		}
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 78) || value.latestSeason != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 78, IntSerializer, value.latestSeason)
		}
		// The last element written; any element added after index 79 needs its own write here, a
		// decode case, a mask bit in bitMask3 and an entry in childSerializers.
		if (structEncoder.shouldEncodeElementDefault(serialDesc, 79) || value.episodes != null) {
			structEncoder.encodeNullableSerializableElement(serialDesc, 79, TvCollectionResponseSerializer, value.episodes)
		}
		// Closes the object; omitting it leaves Json output without its closing brace.
		structEncoder.endStructure(serialDesc)
	}
	
	/**
	 * Always empty: SectionItemDto has no type parameters, so there are no type-argument
	 * serializers to supply.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}
}

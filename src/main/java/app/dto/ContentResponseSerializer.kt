/*
 * Converts ContentResponse values to and from a structured format through kotlinx.serialization,
 * with every element handled by hand. The descriptor built in init names 50 optional elements.
 * deserialize reads keys in any order into locals and records which indices appeared in two Int
 * bit masks, then passes masks and values to the ContentResponse constructor. serialize writes
 * each field in index order. Six element types come from ContentResponse.childSerializers by
 * index, and related, playlist and video recurse into this same serializer. The file-level
 * suppression lets the code reach library internals such as PluginGeneratedSerialDescriptor and
 * the primitive serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The opt-ins cover GeneratedSerializer and PluginGeneratedSerialDescriptor, which are internal or
 * experimental API. The unchecked-cast suppression covers the casts to KSerializer<Any> and back
 * to the field types in deserialize.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ContentResponseSerializer : GeneratedSerializer<ContentResponse> {
	/**
	 * Assigned once, in init. Every method passes this same instance to beginStructure, the
	 * element calls and endStructure, so every index is resolved against it.
	 */
	override val descriptor: SerialDescriptor
	
	/**
	 * Runs when the object is first used. The descriptor receives this object as its generated
	 * serializer and asks it for child serializers on demand, so childSerializers can refer back
	 * to ContentResponseSerializer while the object is being built.
	 */
	init {
		// Every element index, the 50 addElement calls, the childSerializers array and the when
		// branches in deserialize and serialize must agree. The count of 50 must also equal the
		// number of elements added. The serial name is the descriptor's identity and is kept
		// exactly as given, even though it does not match this file's package.
		val serialDesc = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ContentResponse", ContentResponseSerializer, 50)
		// The order of the addElement calls fixes each index: type is 0 and loc is 49. The true
		// argument marks the element optional in the descriptor. deserialize never checks for
		// absent keys, so a missing key just leaves its local null and its mask bit clear.
		serialDesc.addElement("type", true)
		serialDesc.addElement("id", true)
		serialDesc.addElement("contentId", true)
		serialDesc.addElement("imageUrl", true)
		serialDesc.addElement("topic", true)
		serialDesc.addElement("name", true)
		serialDesc.addElement("summary", true)
		serialDesc.addElement("published", true)
		serialDesc.addElement("publishedRelative", true)
		serialDesc.addElement("url", true)
		serialDesc.addElement("userAccess", true)
		serialDesc.addElement("platformAccess", true)
		serialDesc.addElement("geographicAccess", true)
		serialDesc.addElement("label", true)
		serialDesc.addElement("related", true)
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
		// streams and tracks, at 28 and 29, are the first elements whose serializers come from
		// ContentResponse.childSerializers rather than being named in this file.
		serialDesc.addElement("streams", true)
		serialDesc.addElement("tracks", true)
		serialDesc.addElement("playlist", true)
		serialDesc.addElement("sponsor", true)
		serialDesc.addElement("sponsorFull", true)
		serialDesc.addElement("readingTime", true)
		serialDesc.addElement("authors", true)
		serialDesc.addElement("body", true)
		// video at 36 is itself a ContentResponse, which makes the descriptor refer to its own
		// serializer.
		serialDesc.addElement("video", true)
		serialDesc.addElement("images", true)
		serialDesc.addElement("liveStatus", true)
		serialDesc.addElement("liveStart", true)
		serialDesc.addElement("liveEnd", true)
		serialDesc.addElement("heroImageUrl", true)
		serialDesc.addElement("seasons", true)
		serialDesc.addElement("latestSeason", true)
		serialDesc.addElement("episodes", true)
		serialDesc.addElement("headline", true)
		serialDesc.addElement("createTime", true)
		serialDesc.addElement("brief", true)
		serialDesc.addElement("endTime", true)
		serialDesc.addElement("loc", true)
		descriptor = serialDesc
	}
	/**
	 * Returns one serializer per element, in index order, so formats and the descriptor can
	 * inspect element types. Each slot is wrapped in nullable to match the nullable fields. Slots
	 * 28, 29, 34, 35, 37 and 42 reuse the entry at the same index of
	 * ContentResponse.childSerializers.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		// Indexed by element number, so the entries read from it must sit at the same positions as
		// the matching descriptor elements.
		val fieldSerializers = ContentResponse.childSerializers
		// Position in this array is the element index. Slots 14 and 30 wrap the element serializer
		// in nullable, so related and playlist may contain null entries.
		val serializers: Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
			StringSerializer.nullable,
			LongSerializer.nullable,
			LongSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			ListSerializer(ContentResponseSerializer.nullable).nullable,
			BooleanSerializer.nullable,
			LongSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			BooleanSerializer.nullable,
			LongSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			TagsDtoSerializer.nullable,
			BooleanSerializer.nullable,
			BooleanSerializer.nullable,
			StringSerializer.nullable,
			IntSerializer.nullable,
			(fieldSerializers[28] as KSerializer<Any>).nullable,
			(fieldSerializers[29] as KSerializer<Any>).nullable,
			ListSerializer(ContentResponseSerializer.nullable).nullable,
			JsonElement.serializer().nullable,
			SponsorDtoSerializer.nullable,
			IntSerializer.nullable,
			(fieldSerializers[34] as KSerializer<Any>).nullable,
			(fieldSerializers[35] as KSerializer<Any>).nullable,
			ContentResponseSerializer.nullable,
			(fieldSerializers[37] as KSerializer<Any>).nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			(fieldSerializers[42] as KSerializer<Any>).nullable,
			IntSerializer.nullable,
			TvCollectionResponseSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable
		)
		// A new array is built on every call, and nothing in this object caches it.
		return serializers
	}
	/**
	 * Builds a ContentResponse whatever the key order. Each decoded index selects one branch,
	 * which stores the value in its local and sets that element's bit, and the loop stops on -1.
	 * Example: input holding only id and loc ends with bitMask1 = 2 (bit 1) and bitMask0 = 131072
	 * (bit 49 - 32 = 17), with every other local still null.
	 */
	override fun deserialize(decoder: Decoder): ContentResponse {
		// The shadowing CompositeDecoder is the only decoder used below. Its beginStructure is
		// paired with the endStructure call after the loop.
		@Suppress("NAME_SHADOWING") val decoder: CompositeDecoder = decoder.beginStructure(descriptor)
		// Only slots 28, 29, 34, 35, 37 and 42 are read from this array. They are passed without
		// the nullable wrapper because decodeNullableSerializableElement handles a null value
		// itself.
		val fieldSerializers = ContentResponse.childSerializers
		decoder.decodeSequentially()
		// reading controls the loop, and index holds the last value returned, including the -1
		// that ends the loop.
		var reading: Boolean = true
		var index: Int = 0
		// bitMask1 marks fields 0-31, bitMask0 marks fields 32-49
		var bitMask0: Int = 0
		// Both masks start at zero. The branch for element n sets bit n in bitMask1 when n is
		// below 32, and bit n - 32 in bitMask0 otherwise. A set bit therefore means the key was
		// present, even if its value was an explicit null.
		var bitMask1: Int = 0
		// Each local starts null and stays null when its key is absent. Its type must match the
		// constructor parameter at the same position in the final call.
		var type: String? = null
		var id: Long? = null
		var contentId: Long? = null
		var imageUrl: String? = null
		var topic: String? = null
		var name: String? = null
		var summary: String? = null
		var published: String? = null
		var publishedRelative: String? = null
		var url: String? = null
		var userAccess: String? = null
		var platformAccess: String? = null
		var geographicAccess: String? = null
		var label: String? = null
		var related: List<ContentResponse?>? = null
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
		var liveEnd: String? = null
		var heroImageUrl: String? = null
		var seasons: List<Int>? = null
		var latestSeason: Int? = null
		var episodes: TvCollectionResponse? = null
		var headline: String? = null
		var createTime: String? = null
		var brief: String? = null
		var endTime: String? = null
		var loc: String? = null
		// Ends only when decodeElementIndex returns -1 or when a branch throws.
		while(reading) {
			// -1 is the value a decoder returns once the structure has no more elements. Any other
			// value is an element index into this descriptor.
			index = decoder.decodeElementIndex(descriptor)
			when(index) {
				-1 -> {
					reading = false
				}
				0 -> {
					// The current value is passed as previousValue, so a key that appears twice is
					// decoded with the first value at hand. Whether it is replaced or merged
					// depends on the format.
					type = decoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, type)
					// 1 is bit 0. Each later branch doubles the constant, so element n (for n
					// below 32) uses 1 shl n.
					bitMask1 = bitMask1 or 1
				}
				1 -> {
					id = decoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, id)
					bitMask1 = bitMask1 or 2
				}
				2 -> {
					contentId = decoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, contentId)
					bitMask1 = bitMask1 or 4
				}
				3 -> {
					imageUrl = decoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, imageUrl)
					bitMask1 = bitMask1 or 8
				}
				4 -> {
					topic = decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, topic)
					bitMask1 = bitMask1 or 16
				}
				5 -> {
					name = decoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, name)
					bitMask1 = bitMask1 or 32
				}
				6 -> {
					summary = decoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, summary)
					bitMask1 = bitMask1 or 64
				}
				7 -> {
					published = decoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, published)
					bitMask1 = bitMask1 or 128
				}
				8 -> {
					publishedRelative = decoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, publishedRelative)
					bitMask1 = bitMask1 or 256
				}
				9 -> {
					url = decoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, url)
					bitMask1 = bitMask1 or 512
				}
				10 -> {
					userAccess = decoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, userAccess)
					bitMask1 = bitMask1 or 1024
				}
				11 -> {
					platformAccess = decoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, platformAccess)
					bitMask1 = bitMask1 or 2048
				}
				12 -> {
					geographicAccess = decoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer, geographicAccess)
					bitMask1 = bitMask1 or 4096
				}
				13 -> {
					label = decoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer, label)
					bitMask1 = bitMask1 or 8192
				}
				14 -> {
					// Each list entry is decoded by this same serializer or as null, so related
					// items can contain their own related lists. A new ListSerializer is built
					// each time this branch runs.
					related = decoder.decodeNullableSerializableElement(descriptor, 14, ListSerializer(ContentResponseSerializer.nullable), related)
					bitMask1 = bitMask1 or 16384
				}
				15 -> {
					isMatch = decoder.decodeNullableSerializableElement(descriptor, 15, BooleanSerializer, isMatch)
					bitMask1 = bitMask1 or 32768
				}
				16 -> {
					length = decoder.decodeNullableSerializableElement(descriptor, 16, LongSerializer, length)
					bitMask1 = bitMask1 or 65536
				}
				17 -> {
					assetId = decoder.decodeNullableSerializableElement(descriptor, 17, StringSerializer, assetId)
					bitMask1 = bitMask1 or 131072
				}
				18 -> {
					title = decoder.decodeNullableSerializableElement(descriptor, 18, StringSerializer, title)
					bitMask1 = bitMask1 or 262144
				}
				19 -> {
					autoPublish = decoder.decodeNullableSerializableElement(descriptor, 19, BooleanSerializer, autoPublish)
					bitMask1 = bitMask1 or 524288
				}
				20 -> {
					duration = decoder.decodeNullableSerializableElement(descriptor, 20, LongSerializer, duration)
					bitMask1 = bitMask1 or 1048576
				}
				21 -> {
					lastModified = decoder.decodeNullableSerializableElement(descriptor, 21, StringSerializer, lastModified)
					bitMask1 = bitMask1 or 2097152
				}
				22 -> {
					subType = decoder.decodeNullableSerializableElement(descriptor, 22, StringSerializer, subType)
					bitMask1 = bitMask1 or 4194304
				}
				23 -> {
					tags = decoder.decodeNullableSerializableElement(descriptor, 23, TagsDtoSerializer, tags)
					bitMask1 = bitMask1 or 8388608
				}
				24 -> {
					includeInFeeds = decoder.decodeNullableSerializableElement(descriptor, 24, BooleanSerializer, includeInFeeds)
					bitMask1 = bitMask1 or 16777216
				}
				25 -> {
					showAdverts = decoder.decodeNullableSerializableElement(descriptor, 25, BooleanSerializer, showAdverts)
					bitMask1 = bitMask1 or 33554432
				}
				26 -> {
					source = decoder.decodeNullableSerializableElement(descriptor, 26, StringSerializer, source)
					bitMask1 = bitMask1 or 67108864
				}
				27 -> {
					count = decoder.decodeNullableSerializableElement(descriptor, 27, IntSerializer, count)
					bitMask1 = bitMask1 or 134217728
				}
				28 -> {
					// The serializer is widened to KSerializer<Any> so the generic call compiles,
					// and the result is cast back to the field type. The cast is unchecked, so the
					// serializer in slot 28 and the type of streams must agree.
					streams = decoder.decodeNullableSerializableElement(descriptor, 28, fieldSerializers[28] as KSerializer<Any>, streams) as Map<String?, String?>?
					bitMask1 = bitMask1 or 268435456
				}
				29 -> {
					// Same widen-and-cast pattern as streams, using slot 29.
					tracks = decoder.decodeNullableSerializableElement(descriptor, 29, fieldSerializers[29] as KSerializer<Any>, tracks) as Map<String?, String?>?
					bitMask1 = bitMask1 or 536870912
				}
				30 -> {
					playlist = decoder.decodeNullableSerializableElement(descriptor, 30, ListSerializer(ContentResponseSerializer.nullable), playlist)
					// 0x40000000 is 1 shl 30, the bit for element 30.
					bitMask1 = bitMask1 or 0x40000000
				}
				31 -> {
					// JsonElement.serializer() keeps sponsor as an unparsed JSON tree. It works
					// only when the decoder belongs to the Json format.
					sponsor = decoder.decodeNullableSerializableElement(descriptor, 31, JsonElement.serializer(), sponsor)
					// Element 31 takes bit 31, the sign bit, so bitMask1 becomes negative once
					// sponsor is read. That is expected for this mask.
					bitMask1 = bitMask1 or Int.MIN_VALUE
				}
				32 -> {
					sponsorFull = decoder.decodeNullableSerializableElement(descriptor, 32, SponsorDtoSerializer, sponsorFull)
					// bitMask0 restarts at bit 0 with element 32, so from here element n uses 1
					// shl (n - 32).
					bitMask0 = bitMask0 or 1
				}
				33 -> {
					readingTime = decoder.decodeNullableSerializableElement(descriptor, 33, IntSerializer, readingTime)
					bitMask0 = bitMask0 or 2
				}
				34 -> {
					// authors, body, images and seasons follow the same cast pattern, with slots
					// 34, 35, 37 and 42.
					authors = decoder.decodeNullableSerializableElement(descriptor, 34, fieldSerializers[34] as KSerializer<Any>, authors) as List<AuthorDto?>?
					bitMask0 = bitMask0 or 4
				}
				35 -> {
					body = decoder.decodeNullableSerializableElement(descriptor, 35, fieldSerializers[35] as KSerializer<Any>, body) as List<ArticleBodyDto?>?
					bitMask0 = bitMask0 or 8
				}
				36 -> {
					// A single nested ContentResponse, decoded recursively with this same
					// serializer.
					video = decoder.decodeNullableSerializableElement(descriptor, 36, ContentResponseSerializer, video)
					bitMask0 = bitMask0 or 16
				}
				37 -> {
					images = decoder.decodeNullableSerializableElement(descriptor, 37, fieldSerializers[37] as KSerializer<Any>, images) as List<ImageDto>?
					bitMask0 = bitMask0 or 32
				}
				38 -> {
					liveStatus = decoder.decodeNullableSerializableElement(descriptor, 38, StringSerializer, liveStatus)
					bitMask0 = bitMask0 or 64
				}
				39 -> {
					liveStart = decoder.decodeNullableSerializableElement(descriptor, 39, StringSerializer, liveStart)
					bitMask0 = bitMask0 or 128
				}
				40 -> {
					liveEnd = decoder.decodeNullableSerializableElement(descriptor, 40, StringSerializer, liveEnd)
					bitMask0 = bitMask0 or 256
				}
				41 -> {
					heroImageUrl = decoder.decodeNullableSerializableElement(descriptor, 41, StringSerializer, heroImageUrl)
					bitMask0 = bitMask0 or 512
				}
				42 -> {
					seasons = decoder.decodeNullableSerializableElement(descriptor, 42, fieldSerializers[42] as KSerializer<Any>, seasons) as List<Int>?
					bitMask0 = bitMask0 or 1024
				}
				43 -> {
					latestSeason = decoder.decodeNullableSerializableElement(descriptor, 43, IntSerializer, latestSeason)
					bitMask0 = bitMask0 or 2048
				}
				44 -> {
					episodes = decoder.decodeNullableSerializableElement(descriptor, 44, TvCollectionResponseSerializer, episodes)
					// Bit 12 of bitMask0, which is 4096, belongs to element 44.
					bitMask0 = bitMask0 or 4096
				}
				45 -> {
					headline = decoder.decodeNullableSerializableElement(descriptor, 45, StringSerializer, headline)
					bitMask0 = bitMask0 or 8192
				}
				46 -> {
					createTime = decoder.decodeNullableSerializableElement(descriptor, 46, StringSerializer, createTime)
					bitMask0 = bitMask0 or 16384
				}
				47 -> {
					brief = decoder.decodeNullableSerializableElement(descriptor, 47, StringSerializer, brief)
					bitMask0 = bitMask0 or 32768
				}
				48 -> {
					endTime = decoder.decodeNullableSerializableElement(descriptor, 48, StringSerializer, endTime)
					bitMask0 = bitMask0 or 65536
				}
				49 -> {
					loc = decoder.decodeNullableSerializableElement(descriptor, 49, StringSerializer, loc)
					// loc is the last element, so bitMask0 only uses bits 0 to 17 and can reach at
					// most 262143.
					bitMask0 = bitMask0 or 131072
				}
				else -> {
					// Anything outside 0..49 ends up here, including the unknown-name result a
					// decoder can return. An unmatched key therefore fails the whole object unless
					// the format skips unknown keys before returning an index.
					throw UnknownFieldException(index)
				}
			}
		}
		// Reached only after -1, which lets the decoder finish the structure it opened at the top.
		decoder.endStructure(descriptor)
		// Arguments go in the order bitMask1, bitMask0, then all 50 values by element index.
		// Reordering the masks or locals here would put values into the wrong properties, with no
		// compile error wherever neighbouring types match.
		return ContentResponse(bitMask1, bitMask0, type, id, contentId, imageUrl, topic, name, summary, published, publishedRelative, url, userAccess, platformAccess, geographicAccess, label, related, isMatch, length, assetId, title, autoPublish, duration, lastModified, subType, tags, includeInFeeds, showAdverts, source, count, streams, tracks, playlist, sponsor, sponsorFull, readingTime, authors, body, video, images, liveStatus, liveStart, liveEnd, heroImageUrl, seasons, latestSeason, episodes, headline, createTime, brief, endTime, loc)
	}
	/**
	 * Writes elements in index order, 0 to 49, with one guarded call per field between
	 * beginStructure and endStructure. A null field is skipped unless shouldEncodeElementDefault
	 * returns true for its index, as Json does with encodeDefaults on. Example: with that off, a
	 * value with only title set produces a single title element.
	 */
	override fun serialize(encoder: Encoder, value: ContentResponse) {
		@Suppress("NAME_SHADOWING") val encoder: CompositeEncoder = encoder.beginStructure(descriptor)
		// A non-null value is always written. A null one is written as an explicit null only when
		// the format asks for default values.
		if(encoder.shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
			encoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.type)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 1) || value.id != null) {
			encoder.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.id)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 2) || value.contentId != null) {
			encoder.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.contentId)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 3) || value.imageUrl != null) {
			encoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.imageUrl)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 4) || value.topic != null) {
			encoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.topic)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 5) || value.name != null) {
			encoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.name)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 6) || value.summary != null) {
			encoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.summary)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 7) || value.published != null) {
			encoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.published)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 8) || value.publishedRelative != null) {
			encoder.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.publishedRelative)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 9) || value.url != null) {
			encoder.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.url)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 10) || value.userAccess != null) {
			encoder.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.userAccess)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 11) || value.platformAccess != null) {
			encoder.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.platformAccess)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 12) || value.geographicAccess != null) {
			encoder.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.geographicAccess)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 13) || value.label != null) {
			encoder.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.label)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 14) || value.related != null) {
			// Uses the same recursive list serializer as deserialize, so nested related items go
			// through this serializer in both directions.
			encoder.encodeNullableSerializableElement(descriptor, 14, ListSerializer(ContentResponseSerializer.nullable), value.related)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 15) || value.isMatch != null) {
			encoder.encodeNullableSerializableElement(descriptor, 15, BooleanSerializer, value.isMatch)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 16) || value.length != null) {
			encoder.encodeNullableSerializableElement(descriptor, 16, LongSerializer, value.length)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 17) || value.assetId != null) {
			encoder.encodeNullableSerializableElement(descriptor, 17, StringSerializer, value.assetId)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 18) || value.title != null) {
			encoder.encodeNullableSerializableElement(descriptor, 18, StringSerializer, value.title)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 19) || value.autoPublish != null) {
			encoder.encodeNullableSerializableElement(descriptor, 19, BooleanSerializer, value.autoPublish)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 20) || value.duration != null) {
			encoder.encodeNullableSerializableElement(descriptor, 20, LongSerializer, value.duration)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 21) || value.lastModified != null) {
			encoder.encodeNullableSerializableElement(descriptor, 21, StringSerializer, value.lastModified)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 22) || value.subType != null) {
			encoder.encodeNullableSerializableElement(descriptor, 22, StringSerializer, value.subType)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 23) || value.tags != null) {
			encoder.encodeNullableSerializableElement(descriptor, 23, TagsDtoSerializer, value.tags)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 24) || value.includeInFeeds != null) {
			encoder.encodeNullableSerializableElement(descriptor, 24, BooleanSerializer, value.includeInFeeds)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 25) || value.showAdverts != null) {
			encoder.encodeNullableSerializableElement(descriptor, 25, BooleanSerializer, value.showAdverts)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 26) || value.source != null) {
			encoder.encodeNullableSerializableElement(descriptor, 26, StringSerializer, value.source)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 27) || value.count != null) {
			encoder.encodeNullableSerializableElement(descriptor, 27, IntSerializer, value.count)
		}
		// Fetched here because the first 28 elements need no entry from it. The slots used below
		// must match those read in deserialize.
		val fieldSerializers = ContentResponse.childSerializers
		if(encoder.shouldEncodeElementDefault(descriptor, 28) || value.streams != null) {
			// The widened serializer accepts the typed map as it is, with no cast of the value.
			encoder.encodeNullableSerializableElement(descriptor, 28, fieldSerializers[28] as KSerializer<Any>, value.streams)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 29) || value.tracks != null) {
			encoder.encodeNullableSerializableElement(descriptor, 29, fieldSerializers[29] as KSerializer<Any>, value.tracks)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 30) || value.playlist != null) {
			encoder.encodeNullableSerializableElement(descriptor, 30, ListSerializer(ContentResponseSerializer.nullable), value.playlist)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 31) || value.sponsor != null) {
			// Written back as the raw JSON tree it was read as. As in decoding, this needs a Json
			// encoder.
			encoder.encodeNullableSerializableElement(descriptor, 31, JsonElement.serializer(), value.sponsor)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 32) || value.sponsorFull != null) {
			encoder.encodeNullableSerializableElement(descriptor, 32, SponsorDtoSerializer, value.sponsorFull)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 33) || value.readingTime != null) {
			encoder.encodeNullableSerializableElement(descriptor, 33, IntSerializer, value.readingTime)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 34) || value.authors != null) {
			encoder.encodeNullableSerializableElement(descriptor, 34, fieldSerializers[34] as KSerializer<Any>, value.authors)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 35) || value.body != null) {
			encoder.encodeNullableSerializableElement(descriptor, 35, fieldSerializers[35] as KSerializer<Any>, value.body)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 36) || value.video != null) {
			// A nested ContentResponse, encoded recursively through this same serializer.
			encoder.encodeNullableSerializableElement(descriptor, 36, ContentResponseSerializer, value.video)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 37) || value.images != null) {
			encoder.encodeNullableSerializableElement(descriptor, 37, fieldSerializers[37] as KSerializer<Any>, value.images)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 38) || value.liveStatus != null) {
			encoder.encodeNullableSerializableElement(descriptor, 38, StringSerializer, value.liveStatus)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 39) || value.liveStart != null) {
			encoder.encodeNullableSerializableElement(descriptor, 39, StringSerializer, value.liveStart)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 40) || value.liveEnd != null) {
			encoder.encodeNullableSerializableElement(descriptor, 40, StringSerializer, value.liveEnd)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 41) || value.heroImageUrl != null) {
			encoder.encodeNullableSerializableElement(descriptor, 41, StringSerializer, value.heroImageUrl)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 42) || value.seasons != null) {
			encoder.encodeNullableSerializableElement(descriptor, 42, fieldSerializers[42] as KSerializer<Any>, value.seasons)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 43) || value.latestSeason != null) {
			encoder.encodeNullableSerializableElement(descriptor, 43, IntSerializer, value.latestSeason)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 44) || value.episodes != null) {
			encoder.encodeNullableSerializableElement(descriptor, 44, TvCollectionResponseSerializer, value.episodes)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 45) || value.headline != null) {
			encoder.encodeNullableSerializableElement(descriptor, 45, StringSerializer, value.headline)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 46) || value.createTime != null) {
			encoder.encodeNullableSerializableElement(descriptor, 46, StringSerializer, value.createTime)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 47) || value.brief != null) {
			encoder.encodeNullableSerializableElement(descriptor, 47, StringSerializer, value.brief)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 48) || value.endTime != null) {
			encoder.encodeNullableSerializableElement(descriptor, 48, StringSerializer, value.endTime)
		}
		if(encoder.shouldEncodeElementDefault(descriptor, 49) || value.loc != null) {
			// loc is the last element, so nothing may be written after it before the structure is
			// closed.
			encoder.encodeNullableSerializableElement(descriptor, 49, StringSerializer, value.loc)
		}
		// Closes the structure opened at the top, so the format can finish the object.
		encoder.endStructure(descriptor)
	}
	/**
	 * Returns an empty array, meaning this serializer takes no serializers for type arguments.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

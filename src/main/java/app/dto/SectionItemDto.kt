/*
 * Models one item of a section payload as a single flat record in which every property is optional
 * and defaults to null, so match, article, video and series items all decode into the same shape.
 * Which kind an item is shows only in which properties arrive filled. A hand-written serializer
 * builds instances through the secondary constructor. It takes the element serializers for generic
 * properties from the companion's table, which is indexed by each property's position in the
 * primary constructor.
 */
package app.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Every property is nullable with a null default, so a payload that omits any key still decodes,
 * and a key whose value is null gives the same result as one that is absent; the property order
 * here fixes the element indices that the companion's table uses, so inserting or reordering
 * properties shifts those indices.
 */
@Serializable
data class SectionItemDto(
    val type: String? = null,
    val matchId: String? = null,
    val name: String? = null,
    val roundTitle: String? = null,
    val roundName: String? = null,
    val matchState: String? = null,
    val matchMode: String? = null,
    val gameState: String? = null,
    val venue: String? = null,
    val venueCity: String? = null,
    val url: String? = null,
    val homeTeam: TeamDto? = null,
    val awayTeam: TeamDto? = null,
    val startTime: String? = null,
    val gameSeconds: Long? = null,
    val broadcastChannels: List<String?>? = null,
    val gameNumber: Int? = null,
    val updated: String? = null,
    val competitionName: String? = null,
    val primaryCallToAction: CtaDto? = null,
    val secondaryCallToAction: CtaDto? = null,
    val imageUrl: String? = null,
    val seasonId: Long? = null,
    val roundNumber: Long? = null,
    val videoProviders: List<VideoProvidersDto?>? = null,
    val timeline: List<TimelineDto?>? = null,
    val stats: MatchStatsDto? = null,
    val showPlayerPositions: Boolean? = null,
    val showTeamPositions: Boolean? = null,
    val segmentDuration: Long? = null,
    val segmentCount: Int? = null,
    val positionGroups: List<PositionGroupDto?>? = null,
    val officials: List<ProfileDto?>? = null,
    val hasOnFieldTracking: Boolean? = null,
    val hasExtraTime: Boolean? = null,
    val groundConditions: String? = null,
    val dateModified: String? = null,
    val competition: CompetitionDto? = null,
    val attendance: Int? = null,
    val animateMatchClock: Boolean? = null,
    val siteUrl: SiteUrlDto? = null,
    val id: Long? = null,
    val contentId: Long? = null,
    val topic: String? = null,
    val summary: String? = null,
    val published: String? = null,
    val publishedRelative: String? = null,
    val userAccess: String? = null,
    val platformAccess: String? = null,
    val geographicAccess: String? = null,
    val label: String? = null,
    val isMatch: Boolean? = null,
    val length: Long? = null,
    val assetId: String? = null,
    val title: String? = null,
    val autoPublish: Boolean? = null,
    val duration: Long? = null,
    val lastModified: String? = null,
    val subType: String? = null,
    val tags: TagsDto? = null,
    val includeInFeeds: Boolean? = null,
    val showAdverts: Boolean? = null,
    val source: String? = null,
    val count: Int? = null,
    val streams: Map<String?, String?>? = null,
    val tracks: Map<String?, String?>? = null,
    val playlist: List<ContentResponse?>? = null,
    val sponsor: JsonElement? = null,
    val sponsorFull: SponsorDto? = null,
    val readingTime: Int? = null,
    val authors: List<AuthorDto?>? = null,
    val body: List<ArticleBodyDto?>? = null,
    val video: ContentResponse? = null,
    val images: List<ImageDto>? = null,
    val liveStatus: String? = null,
    val liveStart: String? = null,
    val heroImageUrl: String? = null,
    val seasons: List<Int>? = null,
    val latestSeason: Int? = null,
    val episodes: TvCollectionResponse? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, seen1: Int, seen2: Int, type: String?, matchId: String?, name: String?, roundTitle: String?, roundName: String?, matchState: String?, matchMode: String?, gameState: String?, venue: String?, venueCity: String?, url: String?, homeTeam: TeamDto?, awayTeam: TeamDto?, startTime: String?, gameSeconds: Long?, broadcastChannels: List<*>?, gameNumber: Int?, updated: String?, competitionName: String?, primaryCallToAction: CtaDto?, secondaryCallToAction: CtaDto?, imageUrl: String?, seasonId: Long?, roundNumber: Long?, videoProviders: List<*>?, timeline: List<*>?, stats: MatchStatsDto?, showPlayerPositions: Boolean?, showTeamPositions: Boolean?, segmentDuration: Long?, segmentCount: Int?, positionGroups: List<*>?, officials: List<*>?, hasOnFieldTracking: Boolean?, hasExtraTime: Boolean?, groundConditions: String?, dateModified: String?, competition: CompetitionDto?, attendance: Int?, animateMatchClock: Boolean?, siteUrl: SiteUrlDto?, id: Long?, contentId: Long?, topic: String?, summary: String?, published: String?, publishedRelative: String?, userAccess: String?, platformAccess: String?, geographicAccess: String?, label: String?, isMatch: Boolean?, length: Long?, assetId: String?, title: String?, autoPublish: Boolean?, duration: Long?, lastModified: String?, subType: String?, tags: TagsDto?, includeInFeeds: Boolean?, showAdverts: Boolean?, source: String?, count: Int?, streams: Map<*, *>?, tracks: Map<*, *>?, playlist: List<*>?, sponsor: JsonElement?, sponsorFull: SponsorDto?, readingTime: Int?, authors: List<*>?, body: List<*>?, video: ContentResponse?, images: List<*>?, liveStatus: String?, liveStart: String?, heroImageUrl: String?, seasons: List<*>?, latestSeason: Int?, episodes: TvCollectionResponse?) : this(type, matchId, name, roundTitle, roundName, matchState, matchMode, gameState, venue, venueCity, url, homeTeam, awayTeam, startTime, gameSeconds, broadcastChannels as List<String?>?, gameNumber, updated, competitionName, primaryCallToAction, secondaryCallToAction, imageUrl, seasonId, roundNumber, videoProviders as List<VideoProvidersDto?>?, timeline as List<TimelineDto?>?, stats, showPlayerPositions, showTeamPositions, segmentDuration, segmentCount, positionGroups as List<PositionGroupDto?>?, officials as List<ProfileDto?>?, hasOnFieldTracking, hasExtraTime, groundConditions, dateModified, competition, attendance, animateMatchClock, siteUrl, id, contentId, topic, summary, published, publishedRelative, userAccess, platformAccess, geographicAccess, label, isMatch, length, assetId, title, autoPublish, duration, lastModified, subType, tags, includeInFeeds, showAdverts, source, count, streams as Map<String?, String?>?, tracks as Map<String?, String?>?, playlist as List<ContentResponse?>?, sponsor, sponsorFull, readingTime, authors as List<AuthorDto?>?, body as List<ArticleBodyDto?>?, video, images as List<ImageDto>?, liveStatus, liveStart, heroImageUrl, seasons as List<Int>?, latestSeason, episodes)

    // The table is built once, when the companion is first initialized, and the same array is then
    // shared by every encode and decode.
    companion object {
        // The array is created with nullable serializer slots and cast to a non-null element type;
        // only the twelve indices assigned below are filled, and the other 68 of the 80 slots
        // still hold null after the cast.
        @Suppress("UNCHECKED_CAST")
        private val childSerializerTable: Array<KSerializer<Any>> = arrayOfNulls<KSerializer<*>>(80).also {
            // Index 15 is broadcastChannels, counting type as index 0; its declared element type
            // is String?, so the element serializer is wrapped in nullable to let null entries in
            // the list round-trip.
            it[15] = ListSerializer(String.serializer().nullable)
            // Index 24 is videoProviders, with nullable elements.
            it[24] = ListSerializer(VideoProvidersDto.serializer().nullable)
            // Index 25 is timeline, whose list entries may be null.
            it[25] = ListSerializer(TimelineDto.serializer().nullable)
            // Index 31 is positionGroups, with nullable elements.
            it[31] = ListSerializer(PositionGroupDto.serializer().nullable)
            // Index 32 is officials, a list of nullable profile entries.
            it[32] = ListSerializer(ProfileDto.serializer().nullable)
            // Index 64 is streams; both keys and values are declared String?, so each side gets a
            // nullable string serializer.
            it[64] = MapSerializer(String.serializer().nullable, String.serializer().nullable)
            // Index 65 is tracks, built the same way as streams because its type is identical.
            it[65] = MapSerializer(String.serializer().nullable, String.serializer().nullable)
            // Index 66 is playlist, a list of nullable content responses.
            it[66] = ListSerializer(ContentResponse.serializer().nullable)
            // Index 70 is authors.
            it[70] = ListSerializer(AuthorDto.serializer().nullable)
            // Index 71 is body, the list of nullable article body blocks.
            it[71] = ListSerializer(ArticleBodyDto.serializer().nullable)
            // Index 73 is images; its declared element type ImageDto is non-null, so unlike the
            // other lists its element serializer is not wrapped in nullable.
            it[73] = ListSerializer(ImageDto.serializer())
            // Index 77 is seasons, a list of plain non-null Int values, so a null entry inside the
            // list is not accepted here.
            it[77] = ListSerializer(Int.serializer())
        } as Array<KSerializer<Any>>

        /**
         * The serializers of the list and map properties by element index (the others are unused
         * slots) that the hand-written serializer reads; a getter only, since the plugin keeps a
         * field of this name in the class.
         */
        val `$childSerializers`: Array<KSerializer<Any>> get() = childSerializerTable
    }
}

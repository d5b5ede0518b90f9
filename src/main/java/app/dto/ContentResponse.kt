/*
 * Models one content item decoded from JSON, using a single shape whose fields cover article,
 * video, live and show data, so which fields are set depends on the payload. Every property is
 * nullable and defaults to null, so a missing key and an explicit null produce the same object.
 * The type nests: related, playlist and video hold further ContentResponse values, forming a tree
 * of any depth. The companion keeps the serializers of the collection properties. The secondary
 * constructor takes two presence masks and untyped collections, as a hand-written serializer would
 * pass them.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.MapSerializer

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer


import kotlinx.serialization.Serializable

/**
 * sponsor is kept as a raw JsonElement with no fixed structure, alongside the typed sponsorFull.
 * images and seasons hold non-null elements. related, playlist, authors, body and the two maps
 * accept null entries, so a JSON array such as [null, {...}] keeps its null in those lists.
 */
@Serializable
data class ContentResponse(
    val type: String? = null,
    val id: Long? = null,
    val contentId: Long? = null,
    val imageUrl: String? = null,
    val topic: String? = null,
    val name: String? = null,
    val summary: String? = null,
    val published: String? = null,
    val publishedRelative: String? = null,
    val url: String? = null,
    val userAccess: String? = null,
    val platformAccess: String? = null,
    val geographicAccess: String? = null,
    val label: String? = null,
    val related: List<ContentResponse?>? = null,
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
    val sponsor: kotlinx.serialization.json.JsonElement? = null,
    val sponsorFull: SponsorDto? = null,
    val readingTime: Int? = null,
    val authors: List<AuthorDto?>? = null,
    val body: List<ArticleBodyDto?>? = null,
    val video: ContentResponse? = null,
    val images: List<ImageDto>? = null,
    val liveStatus: String? = null,
    val liveStart: String? = null,
    val liveEnd: String? = null,
    val heroImageUrl: String? = null,
    val seasons: List<Int>? = null,
    val latestSeason: Int? = null,
    val episodes: TvCollectionResponse? = null,
    // the show summary fields that FeaturedResponseMapper reads
    val headline: String? = null,
    val createTime: String? = null,
    val brief: String? = null,
    val endTime: String? = null,
    val loc: String? = null
) {
    // childSerializers is indexed by constructor position. Positions 14 (related) and 30
    // (playlist) both hold a list of nullable ContentResponse, and positions 28 and 29 (streams,
    // tracks) hold a map from nullable String to nullable String. The secondary constructor
    // ignores seen0 and seen1 and casts its collections without checking element types, because
    // generic types are erased at runtime. A wrong element would fail only where it is later read
    // as the expected type.
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, null, null, null, null, null, null, ListSerializer(ContentResponse.serializer().nullable), null, null, null, null, null, null, null, null, null, null, null, null, null, MapSerializer(String.serializer().nullable, String.serializer().nullable), MapSerializer(String.serializer().nullable, String.serializer().nullable), ListSerializer(ContentResponse.serializer().nullable), null, null, null, ListSerializer(AuthorDto.serializer().nullable), ListSerializer(ArticleBodyDto.serializer().nullable), null, ListSerializer(ImageDto.serializer()), null, null, null, null, ListSerializer(Int.serializer()), null, null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, seen1: Int, type: String?, id: Long?, contentId: Long?, imageUrl: String?, topic: String?, name: String?, summary: String?, published: String?, publishedRelative: String?, url: String?, userAccess: String?, platformAccess: String?, geographicAccess: String?, label: String?, related: List<*>?, isMatch: Boolean?, length: Long?, assetId: String?, title: String?, autoPublish: Boolean?, duration: Long?, lastModified: String?, subType: String?, tags: TagsDto?, includeInFeeds: Boolean?, showAdverts: Boolean?, source: String?, count: Int?, streams: Map<*, *>?, tracks: Map<*, *>?, playlist: List<*>?, sponsor: kotlinx.serialization.json.JsonElement?, sponsorFull: SponsorDto?, readingTime: Int?, authors: List<*>?, body: List<*>?, video: ContentResponse?, images: List<*>?, liveStatus: String?, liveStart: String?, liveEnd: String?, heroImageUrl: String?, seasons: List<*>?, latestSeason: Int?, episodes: TvCollectionResponse?, headline: String?, createTime: String?, brief: String?, endTime: String?, loc: String?) : this(type, id, contentId, imageUrl, topic, name, summary, published, publishedRelative, url, userAccess, platformAccess, geographicAccess, label, related as List<ContentResponse?>?, isMatch, length, assetId, title, autoPublish, duration, lastModified, subType, tags, includeInFeeds, showAdverts, source, count, streams as Map<String?, String?>?, tracks as Map<String?, String?>?, playlist as List<ContentResponse?>?, sponsor, sponsorFull, readingTime, authors as List<AuthorDto?>?, body as List<ArticleBodyDto?>?, video, images as List<ImageDto>?, liveStatus, liveStart, liveEnd, heroImageUrl, seasons as List<Int>?, latestSeason, episodes, headline, createTime, brief, endTime, loc)
}

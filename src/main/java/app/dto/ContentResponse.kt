package app.dto

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so partial payloads decode. The related, playlist and video fields
 * nest ContentResponse itself, so depth is bounded only by the payload. Elements of images and
 * seasons are non-nullable, so a null entry in either list fails decoding.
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
    val tags: Tags? = null,
    val includeInFeeds: Boolean? = null,
    val showAdverts: Boolean? = null,
    val source: String? = null,
    val count: Int? = null,
    val streams: Map<String?, String?>? = null,
    val tracks: Map<String?, String?>? = null,
    val playlist: List<ContentResponse?>? = null,
    val sponsor: fl.m_2? = null,
    val sponsorFull: SponsorInfo? = null,
    val readingTime: Int? = null,
    val authors: List<ContentAuthor?>? = null,
    val body: List<ContentBodyBlock?>? = null,
    val video: ContentResponse? = null,
    val images: List<ContentImage>? = null,
    val liveStatus: String? = null,
    val liveStart: String? = null,
    val liveEnd: String? = null,
    val heroImageUrl: String? = null,
    val seasons: List<Int>? = null,
    val latestSeason: Int? = null,
    val episodes: TvCollectionResponse? = null
)

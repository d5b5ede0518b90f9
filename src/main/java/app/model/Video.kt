/*
 * Video article record with access rules, live timing, streams and tags. Its LabeledItem getters
 * map the label to name and the category to topic.
 */
package app.model

import kotlinx.datetime.LocalDateTime

/**
 * The nullable fields hold the optional formatted dates, tags, sponsor, live phase and live
 * window. getFirstStream reads streams in the map's iteration order.
 */
data class Video(
	val id: Long,
	val imageUrl: String,
	val topic: String,
	val name: String,
	val summary: String,
	val published: LocalDateTime,
	val publishedString: String?,
	val publishedRelative: String,
	val url: String,
	val userAccess: UserAccess,
	val platformAccess: PlatformAccess,
	val geographicAccess: GeographicAccess,
	val label: ArticleLabel,
	val lastModified: LocalDateTime,
	val lastModifiedString: String?,
	val tags: TagsEntity?,
	val includeInFeeds: Boolean,
	val showAdverts: Boolean,
	val source: String,
	val assetId: String,
	val title: String,
	val autoPublish: Boolean,
	val duration: Long,
	val streams: Map<String, String>,
	val tracks: Map<String, String>,
	val playlist: List<Any>,
	val subType: String,
	val sponsorFull: SponsorFullEntity?,
	val liveStatus: MatchPhase?,
	val liveStart: LocalDateTime?,
	val liveStartString: String?,
	val liveEnd: LocalDateTime?,
	val liveEndString: String?
): LabeledItem(), ArticleSummary {
	override fun getTimestamp() = id
	override fun getLabel() = name
	/**
	 * The sub-label shows the relative publish text rather than the published LocalDateTime.
	 */
	override fun getSubLabel() = publishedRelative
	override fun getCategory() = topic
	// First non-null stream value, or null if there is none
	fun getFirstStream() = streams.entries.firstNotNullOfOrNull { it.value as String? }
}

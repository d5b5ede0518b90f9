/*
 * Holds a gallery record and maps it onto the LabeledItem accessors: the id is the timestamp, the
 * name is the label, the relative publish text is the sub-label and the topic is the category.
 */
package app.model

import kotlinx.datetime.LocalDateTime

data class Gallery(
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
	val images: List<Any>,
	val count: Int
): LabeledItem() {
	/**
	 * The timestamp is the numeric id, not the published or lastModified date.
	 */
	override fun getTimestamp() = id
	override fun getLabel() = name
	override fun getSubLabel() = publishedRelative
	override fun getCategory() = topic
}

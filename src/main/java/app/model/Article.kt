package app.model

import app.common.Coach

data class Article(
    val id: Long,
    val imageUrl: String,
    val topic: String,
    val name: String,
    val summary: String,
    val published: Coach,
    val publishedString: String?,
    val publishedRelative: String,
    val url: String,
    val userAccess: UserAccess,
    val platformAccess: PlatformAccess,
    val geographicAccess: GeographicAccess,
    val label: ArticleLabel,
    val lastModified: Coach,
    val lastModifiedString: String?,
    val tags: TagsEntity?,
    val includeInFeeds: Boolean,
    val showAdverts: Boolean,
    val source: String,
    val authors: List<Any?>,
    val body: List<Any?>,
    val readingTime: Int,
    val video: Video?,
    val sponsor: SponsorEntity?,
    val sponsorFull: SponsorFullEntity?,
    val related: List<Any?>?,
) : LabeledItem() {
    /**
     * Timestamp returns the id, so ordering by timestamp follows id order, not the published or
     * lastModified times.
     */
    override val timestamp: Long get() = id
    override fun getLabel(): String = name
    override val category: String get() = topic
    /**
     * Uses the relative text, which is non-null, unlike publishedString.
     */
    override val subLabel: String get() = publishedRelative

}

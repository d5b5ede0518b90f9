/*
 * Holds one article's content, access rules, dates, authors and media, and presents it to
 * label-driven code through the LabeledItem overrides: name, topic and the preformatted relative
 * publish text.
 */
package app.model

import kotlinx.datetime.LocalDateTime

data class Article(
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
    val authors: List<AuthorEntity>,
    val body: List<Any?>,
    val readingTime: Int,
    val video: Video?,
    val sponsor: SponsorEntity?,
    val sponsorFull: SponsorFullEntity?,
    val related: List<Any?>?,
) : LabeledItem() {
    /**
     * The timestamp is the id itself, not published or lastModified, so anything comparing
     * timestamps compares ids.
     */
    override fun getTimestamp(): Long = id
    /** The analytics events' name for id. */
    val articleId: Long get() = id
    /**
     * Label, category and sub-label return name, topic and publishedRelative unchanged, with no
     * formatting done here.
     */
    override fun getLabel(): String = name
    override fun getCategory(): String = topic
    override fun getSubLabel(): String = publishedRelative

}

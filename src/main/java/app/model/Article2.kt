package app.model

import kotlinx.datetime.LocalDateTime

/**
 * published is a local date-time; publishedString may be null, while publishedRelative is always
 * present as text.
 */
data class Article2(
    val id: Long,
    val imageUrl: String,
    val topic: String,
    val name: String,
    @get:JvmName("getSummaryValue") val summary: String,
    val published: LocalDateTime,
    val publishedString: String?,
    val publishedRelative: String,
    @get:JvmName("getUrlValue") val url: String,
    val userAccess: UserAccess,
    val platformAccess: PlatformAccess,
    val geographicAccess: GeographicAccess,
    val label: ArticleLabel,
    val readingTime: Int,
    val sponsorFull: SponsorFullEntity?
) : ScheduledItem(), ArticleSummary {
    override fun getTimestamp(): Long = id

    override fun getHeadline(): String = imageUrl

    override fun getSummary(): String = name

    override fun getImage(): LocalDateTime = published

    override fun getUrl(): String = topic
}

package app.model

import kotlinx.datetime.Instant

/**
 * published is a kotlinx Instant; publishedString may be null, while publishedRelative is always
 * present as text.
 */
data class Article(
    override val id: Long,
    override val imageUrl: String,
    override val topic: String,
    override val name: String,
    val summary: String,
    override val published: Instant,
    val publishedString: String?,
    val publishedRelative: String,
    val url: String,
    val userAccess: UserAccess,
    val platformAccess: PlatformAccess,
    val geographicAccess: GeographicAccess,
    val label: ArticleLabel,
    val readingTime: Int,
    val sponsorFull: SponsorFullEntity?
) : ScheduledItem(), ArticleSummary

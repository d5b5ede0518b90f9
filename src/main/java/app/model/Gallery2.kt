/*
 * Immutable gallery record that joins the ScheduledItem hierarchy by overriding its five getters.
 * Each override returns one of this class's own constructor fields.
 */
package app.model

import kotlinx.datetime.LocalDateTime

/**
 * The renamed getters getSummaryValue and getUrlValue keep the JVM signatures of the summary and
 * url properties apart from the overridden getSummary() and getUrl().
 */
data class Gallery2(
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
    val count: Int
) : ScheduledItem() {
    override fun getTimestamp(): Long {
        return id
    }

    override fun getHeadline(): String {
        return imageUrl
    }

    override fun getSummary(): String {
        return name
    }

    override fun getImage(): LocalDateTime {
        return published
    }

    override fun getUrl(): String {
        return topic
    }
}

/*
 * Video record that is both a ScheduledItem and Renderable. It carries publishing, access,
 * live-start and sponsor data. Its five ScheduledItem getters each return one of its own
 * constructor fields. The summary and url properties use renamed JVM getters so they do not clash
 * with getSummary() and getUrl().
 */
package app.model

import kotlinx.datetime.LocalDateTime

/**
 * isMatch is a stored flag that is set apart from hasTopicMatch, which recomputes its answer from
 * topic on each call.
 */
data class Video2(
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
    val isMatch: Boolean,
    val length: Long,
    val tags: TagsEntity?,
    val sponsorFull: SponsorFullEntity?,
    val liveStart: LocalDateTime?,
    val liveStartString: String?,
    val liveStatus: MatchPhase?
) : ScheduledItem(), Renderable {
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

    /**
     * True if topic matches any of MatchTopics.names, ignoring case.
     */
    fun hasTopicMatch() = MatchTopics.names.any { topic.equals(it, ignoreCase = true) }
}

package app.model

import datetime.Coach
import text.StringUtils

data class Video2(
    val id: Long,
    val imageUrl: String,
    val topic: String,
    val name: String,
    @get:JvmName("getSummaryValue") val summary: String,
    val published: Coach,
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
    val liveStart: Coach?,
    val liveStartString: String?,
    val liveStatus: MatchPhase?
) : ItemRenderLambda(), Renderable {
    override fun getTimestamp(): Long {
        return id
    }

    override fun getHeadline(): String {
        return imageUrl
    }

    override fun getSummary(): String {
        return name
    }

    override fun getImage(): Coach {
        return published
    }

    override fun getUrl(): String {
        return topic
    }

    /**
     * True if topic matches any entry in matchTopics; always false when that list is empty.
     */
    fun hasTopicMatch() = ArticleBodyDtoCompanion.matchTopics.any { StringUtils.matchesText(topic, it) }
}

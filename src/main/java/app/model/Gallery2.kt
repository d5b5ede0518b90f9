package app.model

import datetime.Coach

/**
 * Data class equality also compares count, so galleries differing only in count are unequal.
 */
data class Gallery2(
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
    val count: Int
) : ItemRenderLambda() {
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
}

package analytics

import app.analytics.AnalyticsEvent
import app.analytics.events.TrackedScreen

/** A piece of content opened, by its path and its type ("article"); a null title is left out. */
data class ContentEvent(val contentPath: String?, val contentType: String, val contentTitle: String?) :
    TrackedScreen(contentPath, "$contentType:$contentPath", contentTitle)

/** An article opened from a section of another screen (e.g. "match centre"). */
data class ArticleView(val articleTitle: String, val section: String) :
    TrackedScreen("/article/$articleTitle", "article:$articleTitle:$section", "Article")

/** What kind of thing an event is about, sent with it as "content_category". */
sealed class EventCategory(val category: String) : AnalyticsEvent() {
    override val contextMap: Map<String, Any?>
        get() = mapOf("content_category" to category)

    object Content : EventCategory("content")
}

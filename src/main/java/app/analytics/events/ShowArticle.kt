package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.Article
import app.analytics.AnalyticsEvent
import app.util.shortish

data class ShowArticle(
    val article: Article,
) : AnalyticsEvent() {

    /**
     * An empty author list gives an empty author here, while toBundle below falls back
     * to a null author.
     */
    override val contextMap get() = mapOf(
        "article.title" to article.name,
        "article.author" to (article.authors.firstOrNull()?.name ?: ""),
        "article.id" to article.articleId
    )

    override fun toBundle(): Bundle {
        return bundleOf(
            "id" to article.articleId,
            "content_type" to "Article",
            "publish_date" to article.published.shortish(),
            "content_name" to article.name,
            "content_author" to article.authors.firstOrNull()?.name,
            "topic" to article.topic,
            "topic_" to article.topic,
            "url" to article.url
        ).also { bundle ->
            article.tags?.let {
                // Each tag key is written only when that tag is present, so missing tags add no
                // key at all.
                it.competition?.also { bundle.putString("competition", it.name) }
                it.round?.also { bundle.putString("round", it.name) }
                it.match?.also { bundle.putString("match", it.name) }
                it.season?.also { bundle.putString("season", it.name) }
                if(it.topics.isNotEmpty()) {
                    // topics are plain strings (TagsEntity); joinToString uses ", ", so labels "A" and "B" give "A, B". Empty lists add
                    // no key.
                    bundle.putString("additionalTopics", it.topics.joinToString())
                }
                if(it.players.isNotEmpty()) {
                    bundle.putString("players", it.players.joinToString { it.name })
                }
            }
        }
    }
}

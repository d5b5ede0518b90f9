/*
 * Turns a video model into a Bundle of content attributes and leaves contextMap empty. Sponsor and
 * tag fields are added only when they are present, so missing data leaves keys out instead of
 * storing nulls.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.Video
import app.analytics.AnalyticsEvent
import app.util.shortish

/**
 * The explicit import makes Video here mean the model type, not the event class of the same name
 * in this package.
 */
data class VideoPlayback(
    val video: Video
) : AnalyticsEvent() {

    override val contextMap get() = emptyMap<String, String>()

    override fun toBundle(): Bundle {
        // The topic is written under both "topic" and "topic_".
        return bundleOf(
            "id" to video.id,
            "content_type" to "Video",
            "video_duration" to video.duration,
            "publish_date" to video.published.shortish(),
            "content_name" to video.name,
            "topic" to video.topic,
            "topic_" to video.topic,
            "url" to video.url
        ).also { bundle ->
            video.sponsorFull?.name?.also { bundle.putString("sponsor", it) }
            // A null tags object adds no tag keys. Each of competition, round, match and season
            // adds its name only when it is non-null.
            video.tags?.let {
                it.competition?.also { bundle.putString("competition", it.name) }
                it.round?.also { bundle.putString("round", it.name) }
                it.match?.also { bundle.putString("match", it.name) }
                it.season?.also { bundle.putString("season", it.name) }
                if (it.topics.isNotEmpty()) {
                    // topics are plain strings (TagsEntity); joinToString separates them with ", ". An empty list skips the key.
                    bundle.putString("additionalTopics", it.topics.joinToString())
                }
                if (it.players.isNotEmpty()) {
                    // Player names are joined with ", ", so players "P" and "Q" give "P, Q".
                    bundle.putString("players", it.players.joinToString {
                        it.name
                    })
                }
            }
        }
    }
}

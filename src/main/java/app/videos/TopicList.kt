/*
 * Describes a videos topic list as both a navigation route and an analytics event. toRoute
 * URI-encodes all eight fields into the destination path, while the analytics params carry the raw
 * values.
 */
package app.videos

import analytics.ComposableLambdas
import android.net.Uri
import app.navigation.NavRoute

data class TopicList(
    val listingId: String,
    val title: String,
    val type: String,
    val competition: String,
    val season: String,
    val round: String,
    val team: String,
    val subtype: String,
) : ComposableLambdas(), NavRoute {
    /** The videos tab's topic list route (VideosTopicListDestination) with these fields. */
    override fun toRoute() = VideosTopicListDestination(
        Uri.encode(listingId), Uri.encode(title), Uri.encode(type), Uri.encode(competition),
        Uri.encode(season), Uri.encode(round), Uri.encode(team), Uri.encode(subtype),
    ).path()

    /**
     * Values go in unencoded, so a title like "A/B" is logged as-is even though the route escapes
     * it.
     */
    override fun getAnalyticsParams(): Map<String, String> = mapOf(
        Pair("topic_list_id", listingId),
        Pair("topic_list_title", title),
        Pair("topic_list_type", type),
        Pair("topic_list_competition", competition),
        Pair("topic_list_season", season),
        Pair("topic_list_round", round),
        Pair("topic_list_team", team),
        Pair("topic_list_subtype", subtype)
    )

    /**
     * Fixed event name shared by every topic list.
     */
    override fun getEventName(): String = "videos_topic_list"
}

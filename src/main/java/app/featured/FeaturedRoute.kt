package app.featured

import android.net.Uri
import app.navigation.NavRoute

/**
 * The latest tab's topic list of a GoToTopicList event (EffectHandler2): the route of app.latest's
 * LatestDetailDestination, by its topic and title. The source, the third of LatestTopicList's analytics keys, is not in
 * that route.
 */
data class FeaturedRoute(val topic: String, val topicTitle: String, val source: String) : NavRoute {
    override fun toRoute() = "latest_topic_list?latest_topic=${Uri.encode(topic)}&latest_topic_title=${Uri.encode(topicTitle)}"
}

package app.latest

import navigation.Destination

/** The latest tab's graph. */
object LatestGraphDestination : Destination() {
    override fun path() = "latest_root"
}

/** The latest news. */
object LatestMainDestination : Destination() {
    override fun path() = "latest_main"
}

/** One topic of the latest news, by its topic and title (the names of LatestTopicList's analytics keys). */
data class LatestDetailDestination(val topic: String? = null, val topicTitle: String? = null) : Destination() {
    override fun path() = "latest_topic_list?latest_topic={latest_topic}&latest_topic_title={latest_topic_title}"

    override fun arguments(): Map<*, *> = mapOf("latest_topic" to topic, "latest_topic_title" to topicTitle)
}

/** The latest tab's second page (For You). */
object LatestSecondaryDestination : Destination() {
    override fun path() = "latest_for_you"
}

package app.videos

import navigation.Destination

/** The videos tab's graph. */
object VideosGraphDestination : Destination() {
    override fun path() = "videos_root"
}

/** The featured videos. */
object VideosMainDestination : Destination() {
    override fun path() = "videos_main"
}

/** A topic list of videos: its fields go in the route under TopicList's analytics keys, which its view model reads. */
data class VideosTopicListDestination(
    val listingId: String,
    val title: String,
    val type: String,
    val competition: String,
    val season: String,
    val round: String,
    val team: String,
    val subtype: String,
) : Destination() {
    override fun path() = "videos_topic_list?topic_list_id=$listingId&topic_list_title=$title&topic_list_type=$type" +
        "&topic_list_competition=$competition&topic_list_season=$season&topic_list_round=$round&topic_list_team=$team" +
        "&topic_list_subtype=$subtype"

    override fun arguments(): Map<*, *> = TopicList("", "", "", "", "", "", "", "").getAnalyticsParams()
}

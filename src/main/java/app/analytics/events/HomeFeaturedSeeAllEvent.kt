package app.analytics.events

/**
 * Path and name both embed topicName unchanged; title is always Home.
 */
data class HomeFeaturedSeeAllEvent(
    val topicName: String,
) : TrackedScreen(
    path = "/home/featured/$topicName",
    name = "home:featured:$topicName",
    title = "Home",
) {
    override fun toString(): String = "HomeFeaturedSeeAll(topicName=$topicName)"
}

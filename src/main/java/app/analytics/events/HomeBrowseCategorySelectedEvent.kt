package app.analytics.events

/**
 * Path and name embed topicName unchanged; title is always Home.
 */
data class HomeBrowseCategorySelectedEvent(val topicName: String) : TrackedScreen(
    path = "/home/browse list/$topicName",
    name = "home:browse list:$topicName",
    title = "Home",
) {
    override fun toString(): String = "HomeBrowseCategorySelected(topicName=$topicName)"
}

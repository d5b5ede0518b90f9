/*
 * Records a home browse-list screen view, with the chosen topic name as the last segment of both
 * paths.
 */
package app.analytics.events

data class HomeBrowseCategorySelectedEvent(val topicName: String) : TrackedScreen("/home/browse list/$topicName", "home:browse list:$topicName", "Home") {
    override fun toString(): String = "HomeBrowseCategorySelected(topicName=$topicName)"
}

/*
 * Records a see-all view of a featured home topic, naming the topic in both paths.
 */
package app.analytics.events

data class HomeFeaturedSeeAllEvent(
    val topicName: String,
) : TrackedScreen("/home/featured/$topicName", "home:featured:$topicName", "Home") {
    override fun toString(): String = "HomeFeaturedSeeAll(topicName=$topicName)"
}

/*
 * Event carrying a topic listing's id, title, type and filter strings.
 */
package videos.featured

data class OnOpenTopicList(
    val listingId: String,
    val title: String,
    val type: String,
    val competition: String,
    val season: String,
    val round: String,
    val team: String,
    val subtype: String
) : VideosEvent()

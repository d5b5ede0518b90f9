/*
 * Gathers every section of the start screen: hero, pinned and headline items, carousels, matches,
 * news, videos and markers. countdown is the only field that may be null.
 */
package app.model

data class StartEntity(
    val heroContent: List<ScheduledItem>,
    val pinnedContent: List<ScheduledItem>,
    val featureCarousel: List<PromoEntity>,
    val videoCarousel: GroupEntity,
    val heroMatches: List<Summary2>,
    val currentMatches: List<Summary2>,
    val news: List<ArticleSummary>,
    val videos: List<Video2>,
    val countdown: CountdownEntity?,
    val headlines: List<ScheduledItem>,
    val sections: List<MarkerBase>,
)

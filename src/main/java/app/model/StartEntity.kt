package app.model

/**
 * countdown is the only nullable property. Every list is required, though any of them may be
 * empty.
 */
data class StartEntity(
    val heroContent: List<ArticleSummary>,
    val pinnedContent: List<ArticleSummary>,
    val featureCarousel: List<ArticleSummary>,
    val videoCarousel: GroupEntity,
    val heroMatches: List<CurrentMatchEntity>,
    val currentMatches: List<CurrentMatchEntity>,
    val news: List<ArticleSummary>,
    val videos: List<VideoProviderEntity>,
    val countdown: CountdownEntity?,
    val headlines: List<ArticleSummary>,
    val sections: List<GroupEntity>,
)

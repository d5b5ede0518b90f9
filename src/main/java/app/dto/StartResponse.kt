package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key absent from the payload decodes as null, and list entries
 * may also be null.
 */
@Serializable
data class StartResponse(
    val heroContent: List<ContentResponse?>? = null,
    val pinnedContent: List<ContentResponse?>? = null,
    val featureCarousel: FeatureCarouselDto? = null,
    val videoCarousel: VideoCarouselDto? = null,
    val heroMatches: List<MatchDto?>? = null,
    val currentMatches: List<MatchDto?>? = null,
    val news: List<ContentResponse?>? = null,
    val videos: List<ContentResponse?>? = null,
    val countdown: CountdownDto? = null,
    val headlines: List<ContentResponse?>? = null,
    val sections: List<SectionDto?>? = null,
)

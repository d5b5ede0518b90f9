/*
 * Holds lists of content, matches and sections, plus two carousels and a countdown, in a
 * serializable data class where every property is nullable and defaults to null. The secondary
 * constructor takes a mask and untyped lists. It ignores the mask and casts each list unchecked
 * before delegating to the primary constructor. The companion's serializers array gives the list
 * serializers by property position.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Every property defaults to null, so when decoding, a missing key and an explicit null produce
 * the same object.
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
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, heroContent: List<*>?, pinnedContent: List<*>?, featureCarousel: FeatureCarouselDto?, videoCarousel: VideoCarouselDto?, heroMatches: List<*>?, currentMatches: List<*>?, news: List<*>?, videos: List<*>?, countdown: CountdownDto?, headlines: List<*>?, sections: List<*>?, serializationConstructorMarker: Any?) : this(heroContent as List<ContentResponse?>?, pinnedContent as List<ContentResponse?>?, featureCarousel, videoCarousel, heroMatches as List<MatchDto?>?, currentMatches as List<MatchDto?>?, news as List<ContentResponse?>?, videos as List<ContentResponse?>?, countdown, headlines as List<ContentResponse?>?, sections as List<SectionDto?>?)

    /**
     * The array has eleven slots, one per property. Slots 2, 3 and 8 are null because
     * featureCarousel, videoCarousel and countdown are single objects. Every other slot wraps its
     * element serializer in nullable, so a list may contain null entries.
     */
    companion object {
        /** The serializers of the list properties, by element index (null for the others), that the hand-written serializer reads. */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(ContentResponse.serializer().nullable), ListSerializer(ContentResponse.serializer().nullable), null, null,
            ListSerializer(MatchDto.serializer().nullable), ListSerializer(MatchDto.serializer().nullable),
            ListSerializer(ContentResponse.serializer().nullable), ListSerializer(ContentResponse.serializer().nullable), null,
            ListSerializer(ContentResponse.serializer().nullable), ListSerializer(SectionDto.serializer().nullable))
    }
}

package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class TvFeaturedResponse(
    val content: List<ContentResponse?>? = null,
    val navigation: List<NavigationDto?>? = null,
    val sections: List<TvSectionDto?>? = null,
)

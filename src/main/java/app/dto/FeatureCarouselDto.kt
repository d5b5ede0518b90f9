/*
 * Holds an optional list of optional items, where a missing key means null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureCarouselDto(
    val items: List<ItemDto?>? = null,
)

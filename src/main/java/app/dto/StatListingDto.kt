package app.dto

import kotlinx.serialization.Serializable

/**
 * Both the list and its entries may be null. Absent keys decode as null.
 */
@Serializable
data class StatListingDto(
    val title: String? = null,
    val statCategories: List<StatCategoryDto?>? = null
)

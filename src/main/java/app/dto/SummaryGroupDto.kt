package app.dto

import kotlinx.serialization.Serializable

/**
 * Both the list and its entries may be null, and an absent key decodes as null.
 */
@Serializable
data class SummaryGroupDto(
    val summaries: List<String?>? = null
) {
}

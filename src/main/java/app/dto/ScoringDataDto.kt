package app.dto

import kotlinx.serialization.Serializable

/**
 * The counts are nullable, so absent attempts or made decode to null, not zero.
 */
@Serializable
internal data class ScoringDataDto(
    val attempts: Int? = null,
    val made: Int? = null,
    val summaries: List<String?>? = null,
)

package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any absent key decodes as null.
 */
@Serializable
data class ScoringDto (
    val conversions: ScoringDataDto? = null,
    val fieldGoals: ScoringDataDto? = null,
    val halfTimeScore: Int? = null,
    val penaltyGoals: ScoringDataDto? = null,
    val tries: ScoringDataDto? = null,
    val twoPointFieldGoals: ScoringDataDto? = null
)

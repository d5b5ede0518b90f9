/*
 * Scoring data per kind, each one nullable, plus a non-null half-time score as an Int.
 */
package app.model

data class ScoringEntity(
    val conversions: ScoringDataEntity?,
    val fieldGoals: ScoringDataEntity?,
    val halfTimeScore: Int,
    val penaltyGoals: ScoringDataEntity?,
    val tries: ScoringDataEntity?,
    val twoPointFieldGoals: ScoringDataEntity?
)

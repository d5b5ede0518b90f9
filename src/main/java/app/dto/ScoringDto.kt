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
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, conversions: ScoringDataDto?, fieldGoals: ScoringDataDto?, halfTimeScore: Int?, penaltyGoals: ScoringDataDto?, tries: ScoringDataDto?, twoPointFieldGoals: ScoringDataDto?) : this(conversions, fieldGoals, halfTimeScore, penaltyGoals, tries, twoPointFieldGoals)
}

package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * recentMatches allows null entries as well as a null list.
 */
@Serializable
data class HistoryDto(
    val played: Int? = null,
    val draws: Int? = null,
    val homeWins: Int? = null,
    val awayWins: Int? = null,
    val recentMatches: List<MatchDto?>? = null,
    val dateModified: String? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, ListSerializer(MatchDto.serializer().nullable), null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, played: Int?, draws: Int?, homeWins: Int?, awayWins: Int?, recentMatches: List<*>?, dateModified: String?) : this(played, draws, homeWins, awayWins, recentMatches as List<MatchDto?>?, dateModified)
}

package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so any key may be absent from the input.
 */
@Serializable
data class StatsDetailModelDto(
  val selectedStatId: Long? = null,
  val filterStats: List<LeaderboardFilterDto?>? = null,
  val totalStats: StatLeaderGroupDto? = null,
  val averageStats: StatLeaderGroupDto? = null,
  val statSubject: Long? = null,
  val canonicalUrl: String? = null,
  val filterCompetitions: List<LeaderboardFilterDto?>? = null,
  val filterSeasons: List<LeaderboardFilterDto?>? = null,
  val selectedCompetitionId: Long? = null,
  val selectedSeasonId: Long? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(LeaderboardFilterDto.serializer().nullable), null, null, null, null, ListSerializer(LeaderboardFilterDto.serializer().nullable), ListSerializer(LeaderboardFilterDto.serializer().nullable), null, null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, selectedStatId: Long?, filterStats: List<*>?, totalStats: StatLeaderGroupDto?, averageStats: StatLeaderGroupDto?, statSubject: Long?, canonicalUrl: String?, filterCompetitions: List<*>?, filterSeasons: List<*>?, selectedCompetitionId: Long?, selectedSeasonId: Long?) : this(selectedStatId, filterStats as List<LeaderboardFilterDto?>?, totalStats, averageStats, statSubject, canonicalUrl, filterCompetitions as List<LeaderboardFilterDto?>?, filterSeasons as List<LeaderboardFilterDto?>?, selectedCompetitionId, selectedSeasonId)
}

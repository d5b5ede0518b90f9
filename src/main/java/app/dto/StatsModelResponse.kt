package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
public data class StatsModelResponse(
  public val leaderboardStats: List<LeaderboardStatsCategoryDto?>? = null,
  public val canonicalUrl: String? = null,
  public val filterCompetitions: List<LeaderboardFilterDto?>? = null,
  public val filterSeasons: List<LeaderboardFilterDto?>? = null,
  public val selectedCompetitionId: Long? = null,
  public val selectedSeasonId: Long? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, leaderboardStats: List<*>?, canonicalUrl: String?, filterCompetitions: List<*>?, filterSeasons: List<*>?, selectedCompetitionId: Long?, selectedSeasonId: Long?) : this(leaderboardStats as List<LeaderboardStatsCategoryDto?>?, canonicalUrl, filterCompetitions as List<LeaderboardFilterDto?>?, filterSeasons as List<LeaderboardFilterDto?>?, selectedCompetitionId, selectedSeasonId)

  /**
   * Indexes 0, 2 and 3 hold list serializers whose elements may be null. The two filter lists
   * share an element type but get separate instances; the other entries are null.
   */
  public companion object {
    // Serializers by property position; null where the property needs no dedicated one.
    public val serializers: Array<KSerializer<*>?> =
        arrayOf(
        ListSerializer(LeaderboardStatsCategoryDto.serializer().nullable),
        null,
        ListSerializer(LeaderboardFilterDto.serializer().nullable),
        ListSerializer(LeaderboardFilterDto.serializer().nullable),
        null,
        null,
        )
  }
}

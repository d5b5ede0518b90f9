package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
public data class SeasonResponse(
  public val seasonId: Long? = null,
  public val rounds: List<RoundResponse?>? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, seasonId: Long?, rounds: List<*>?) : this(seasonId, rounds as List<RoundResponse?>?)

  /**
   * Only rounds, at index 1, needs a list serializer; its RoundResponse entries may be null.
   */
  public companion object {
    // Serializers by property position; null where the property needs no dedicated one.
    public val serializers: Array<KSerializer<*>?> =
        arrayOf(
        null,
        ListSerializer(RoundResponse.serializer().nullable),
        )
  }
}

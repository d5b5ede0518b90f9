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

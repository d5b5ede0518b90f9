package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable
public data class LiveLadderResponse(
  public val `value`: LadderResponse? = null,
  public val dependencies: List<String?>? = null,
  public val duration: Long? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, `value`: LadderResponse?, dependencies: List<*>?, duration: Long?) : this(`value`, dependencies as List<String?>?, duration)

  /**
   * Entry 1 holds the list serializer for dependencies, which accepts null entries; value and
   * duration have null here.
   */
  public companion object {
    // Serializers by property position; null where the property needs no dedicated one.
    public val serializers: Array<KSerializer<*>?> =
        arrayOf(
        null,
        ListSerializer(String.serializer().nullable),
        null,
        )
  }
}

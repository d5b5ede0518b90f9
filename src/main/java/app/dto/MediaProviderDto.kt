package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class MediaProviderDto(
  val title: String? = null,
  val items: List<VideoProviderDto?>? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, items: List<*>?) : this(title, items as List<VideoProviderDto?>?)

  /**
   * Slot i matches property i. Title needs no entry, and items allows null entries in its list.
   */
  companion object {
    val serializers: Array<KSerializer<*>?> = arrayOf(
      null,
      ListSerializer<VideoProviderDto?>(VideoProviderDto.serializer().nullable),
    )
  }
}

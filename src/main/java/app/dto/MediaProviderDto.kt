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
   * Slot i matches property i. Title needs no entry, and items allows null entries in its list.
   */
  companion object {
    val serializers: Array<KSerializer<*>?> = arrayOf(
      null,
      ListSerializer<VideoProviderDto?>(VideoProviderDtoSerializer.nullable),
    )
  }
}

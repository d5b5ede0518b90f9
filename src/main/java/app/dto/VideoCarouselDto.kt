package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class VideoCarouselDto(
  override val title: String? = null,
  override val items: List<ItemRenderLambda>? = null,
) : ItemsHolder {
  /**
   * Unlike the other lists here, items uses a non-null element serializer, so a null entry fails
   * to decode.
   */
  public companion object {
    // Serializers by property position; null where the property needs no dedicated one.
    public val serializers: Array<KSerializer<*>?> =
        arrayOf(
        null,
        ListSerializer(ItemRenderLambda.serializer()),
        )
  }
}

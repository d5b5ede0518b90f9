package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class VideoCarouselDto(
  @get:JvmName("title") val title: String? = null,
  @get:JvmName("items") val items: List<ContentResponse>? = null,
) : Section {
    /** Section (a Java interface) is read through its getters. */
    override fun getTitle(): String? = title

    override fun getItems(): List<*>? = items

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, items: List<*>?) : this(title, items as List<ContentResponse>?)

  /**
   * Unlike the other lists here, items uses a non-null element serializer, so a null entry fails
   * to decode.
   */
  public companion object {
    // Serializers by property position; null where the property needs no dedicated one.
    public val serializers: Array<KSerializer<*>?> =
        arrayOf(
        null,
        ListSerializer(ContentResponse.serializer()),
        )
  }
}

package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so either key may be absent. The JSON keys are "id" and "name".
 */
@Serializable
data class TagDto(
  @SerialName("id") val tagId: String? = null,
  @SerialName("name") val tagName: String? = null,
) {
  companion object
}

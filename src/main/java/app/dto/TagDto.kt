package app.dto

import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so either key may be absent.
 */
@Serializable
data class TagDto(
  val id: String? = null,
  val name: String? = null,
) {
  companion object
}

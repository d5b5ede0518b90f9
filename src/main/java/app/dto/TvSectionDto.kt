/*
 * Describes a section with optional id, type, name, summary, a more link and nullable content
 * items.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class TvSectionDto(
  val id: Long? = null,
  val type: String? = null,
  val name: String? = null,
  val summary: String? = null,
  val more: InternalLinkDto? = null,
  val items: List<ContentResponse?>? = null,
) {
  companion object
}

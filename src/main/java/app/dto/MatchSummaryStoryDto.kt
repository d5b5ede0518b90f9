/*
 * Holds an optional player profile and a nullable string-to-string graphics map.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class MatchSummaryStoryDto(
  val player: ProfileDto? = null,
  val graphics: Map<String?, String?>? = null,
) {
  companion object
}

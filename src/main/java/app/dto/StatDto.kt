/*
 * Carries one statistic with home and away values, where every field defaults to null when its key
 * is absent.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class StatDto(
  val homeValue: StatValueDto? = null,
  val awayValue: StatValueDto? = null,
  val maxValue: Float? = null,
  val title: String? = null,
  val type: String? = null,
  val units: String? = null,
  val keyStatOrder: Int? = null,
) {
  companion object
}

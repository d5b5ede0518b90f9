/*
 * Pairs an optional name with optional home and away profiles, all defaulting to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable public data class PositionBodyDto(
  public val name: String? = null,
  public val homeProfile: ProfileDto? = null,
  public val awayProfile: ProfileDto? = null,
) {
  public companion object
}

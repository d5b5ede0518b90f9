package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; variants allows null keys and null values.
 */
@Serializable
data class SponsorDto(
  val alternateLogo: String? = null,
  val id: Long? = null,
  val isOver18Sponsor: Boolean? = null,
  val name: String? = null,
  val hasWideLogo: Boolean? = null,
  val logoUrl: String? = null,
  val url: String? = null,
  val geographicAccess: String? = null,
  val variants: Map<String?, VariantDto?>? = null
)

/*
 * Carries a logo URL and a wide-logo flag, both defaulting to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class VariantDto(
    val hasWideLogo: Boolean? = null,
    val logoUrl: String? = null
)

/*
 * Serializable call-to-action record whose six fields are all nullable and default to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable data class CtaDto(
val type: Long? = null,
val accessibleText: String? = null,
val text: String? = null,
val url: String? = null,
val contentId: Long? = null,
val provider: String? = null
	)

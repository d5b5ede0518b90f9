/*
 * Serializable holder of four optional strings, each null by default.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class LinksDto(
    val terms: String? = null,
    val privacy: String? = null,
    val feedback: String? = null,
    val help: String? = null
) {
    companion object
}

/*
 * Serializable link record whose name, path and type all default to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
public data class InternalLinkDto(
    val name: String? = null,
    val path: String? = null,
    val type: String? = null,
)

package app.dto

import kotlinx.serialization.Serializable

/**
 * Generic over the id type. Both fields default to null, so either key may be missing.
 */
@Serializable
data class IdentifierDto<T>(
    val id: T? = null,
    val name: String? = null
)

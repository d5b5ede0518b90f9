package app.dto

import kotlinx.serialization.Serializable

/**
 * Map keys and values can both be null; callers must check each.
 */
@Serializable
data class DeepLinkDto (
    val type: String? = null,
    val parameters: Map<String?,ParameterValue?>? = null
)

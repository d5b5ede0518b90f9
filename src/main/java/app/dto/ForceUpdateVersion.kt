package app.dto

import kotlinx.serialization.Serializable

/**
 * Both keys default to null, so either may be missing from the input.
 */
@Serializable
data class ForceUpdateVersion(
    val android: String? = null,
    val ios: String? = null,
)

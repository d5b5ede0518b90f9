package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class AuthorDto(
    val name: String? = null,
    val role: String? = null,
    val imageUrl: String? = null,
    val newsUrl: String? = null
)

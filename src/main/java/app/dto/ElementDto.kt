package app.dto

import kotlinx.serialization.Serializable

/**
 * All fields are nullable with null defaults, so absent keys decode.
 */
@Serializable
data class ElementDto(
    val type: String? = null,
    val confirmation: String? = null,
    val id: Long? = null,
    val imageUrl: Long? = null,
    val number: Int? = null,
    val text: String? = null,
    val video: ContentResponse? = null,
    val options: List<Answer>? = null,
)

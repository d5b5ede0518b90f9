package app.dto

import kotlinx.serialization.Serializable

/**
 * All fields default to null, and list entries may themselves be null.
 */
@Serializable
data class NewsDto(
    override val title: String? = null,
    override val items: List<ContentResponse?>? = null
) : Section

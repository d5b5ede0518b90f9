package app.dto

import kotlinx.serialization.Serializable

/**
 * All four fields default to null, so any subset of keys decodes.
 */
@Serializable
data class QuoteDto (
    val type: String? = null,
    val text: String? = null,
    val primaryCite: String? = null,
    val secondaryCite: String? = null
)

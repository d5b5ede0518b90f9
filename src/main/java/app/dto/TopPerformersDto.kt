package app.dto

import kotlinx.serialization.Serializable

/**
 * Totals are Float and player ids Long. Every field defaults to null when absent.
 */
@Serializable
data class TopPerformersDto (
    val title: String? = null,
    val homeTotal: Float? = null,
    val homePlayerId: Long? = null,
    val awayTotal: Float? = null,
    val awayPlayerId: Long? = null
)

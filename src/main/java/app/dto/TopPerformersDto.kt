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
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, homeTotal: Float?, homePlayerId: Long?, awayTotal: Float?, awayPlayerId: Long?) : this(title, homeTotal, homePlayerId, awayTotal, awayPlayerId)
}

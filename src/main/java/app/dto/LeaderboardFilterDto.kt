package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class LeaderboardFilterDto(
    val name: String? = null,
    val value: Long? = null,
    val theme: ThemeDto? = null,
)

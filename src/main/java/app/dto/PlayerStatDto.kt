package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class PlayerStatDto(
    val total: Int? = null,
    val overallRank: Int? = null,
    val teamNickName: String? = null,
    val type: String? = null,
    val playerId: String? = null,
    val number: Int? = null,
    val profileId: String? = null,
    val position: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)

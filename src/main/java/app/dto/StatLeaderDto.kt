package app.dto

import kotlinx.serialization.Serializable

/**
 * All nine fields are optional and null by default. played is a Long.
 */
@Serializable
data class StatLeaderDto(
    val value: String? = null,
    val played: Long? = null,
    val teamNickName: String? = null,
    val theme: ThemeDto? = null,
    val headImage: String? = null,
    val bodyImage: String? = null,
    val url: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)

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
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, value: String?, played: Long?, teamNickName: String?, theme: ThemeDto?, headImage: String?, bodyImage: String?, url: String?, firstName: String?, lastName: String?) : this(value, played, teamNickName, theme, headImage, bodyImage, url, firstName, lastName)
}

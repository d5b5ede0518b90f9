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
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, total: Int?, overallRank: Int?, teamNickName: String?, type: String?, playerId: String?, number: Int?, profileId: String?, position: String?, imageUrl: String?, url: String?, firstName: String?, lastName: String?) : this(total, overallRank, teamNickName, type, playerId, number, profileId, position, imageUrl, url, firstName, lastName)
}

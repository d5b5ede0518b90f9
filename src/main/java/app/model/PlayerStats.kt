/*
 * Holds one player's entry in a stats listing: a total for a stat type, overall rank, team
 * nickname, number, position, ids, image and page URLs, and first and last name.
 */
package app.model

data class PlayerStats(
    val total: Int,
    val overallRank: Int,
    val teamNickName: String,
    val type: String,
    val playerId: String,
    val number: Int,
    val profileId: String,
    val position: String,
    val imageUrl: String,
    val url: String,
    val firstName: String,
    val lastName: String,
) {
    override fun toString(): String =
        "PlayerStatsEntity(total=$total, overallRank=$overallRank, teamNickName=$teamNickName, type=$type" +
            ", playerId=$playerId, number=$number, profileId=$profileId, position=$position, imageUrl=$imageUrl" +
            ", url=$url, firstName=$firstName, lastName=$lastName)"
}
